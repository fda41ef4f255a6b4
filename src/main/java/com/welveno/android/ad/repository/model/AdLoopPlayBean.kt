package com.welveno.android.ad.repository.model

import com.google.gson.Gson
import unnamed.AdCacheFactory

/**
 * How the SDK's own ads take turns.
 */
data class AdLoopPlayBean(val loopPlay: Int = 0, val interval: Long = 0L) {
    fun save() {
        // Stored as JSON under config in the adLoopPlay cache. Each save overwrites the last one.
        AdCacheFactory.create("adLoopPlay").put("config", Gson().toJson(this))
    }
}
