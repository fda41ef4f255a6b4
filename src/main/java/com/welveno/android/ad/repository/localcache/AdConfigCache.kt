package com.welveno.android.ad.repository.localcache

import unnamed.AdCacheFactory
import unnamed.Cache
import unnamed.booleanProperty
import unnamed.stringProperty

/**
 * The ad switch config and the blacklist state, as the ad server last gave them.
 */
object AdConfigCache {
    /**
     * Created on first use of any property, under the name adConfig. Every property reads and
     * writes through it.
     */
    private val cache: Cache<String> by lazy { AdCacheFactory.create("adConfig") }

    var businessId: String by stringProperty()(::cache)

    var blackType: String by stringProperty()(::cache)

    var isBlack: Boolean by booleanProperty()(::cache)

    /** Whether ads must wait for the user's privacy consent. */
    var compliant: Boolean by booleanProperty()(::cache)

    fun isCompliant(): Boolean = compliant
}
