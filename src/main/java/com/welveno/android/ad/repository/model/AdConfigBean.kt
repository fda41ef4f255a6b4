package com.welveno.android.ad.repository.model

import com.welveno.android.ad.repository.localcache.AdConfigCache

/**
 * The ad switch config; compliant = 1 makes ads wait for privacy consent.
 */
data class AdConfigBean(
    val businessId: String = "",
    val blackType: String = "",
    val compliant: Int = 1
) {
    fun save() {
        AdConfigCache.businessId = businessId
        AdConfigCache.blackType = blackType
        // Only 1 counts. Any other value, including 0, stores false. The default config stores
        // true.
        AdConfigCache.compliant = compliant == 1
    }

    companion object {
        fun defaultConfig() = AdConfigBean()
    }
}
