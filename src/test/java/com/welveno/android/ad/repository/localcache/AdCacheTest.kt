/*
 * Checks that the SDK's cache properties are written to the named key-value caches and read back
 * from them. It also checks the rules built on those values: register time set only once, the
 * splash interval, and when an active report is allowed. Before each test, setUp initialises
 * AdConfigHolder with a 60-second splash interval. The caches are process-wide singletons, so each
 * test sets every value it asserts on.
 */
package com.welveno.android.ad.repository.localcache

import org.robolectric.RuntimeEnvironment
import com.welveno.android.ad.core.AdConfigHolder
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import com.welveno.android.ad.repository.localcache.ReportBehaviorCache.INSTANCE as ReportBehaviorCache
import com.welveno.android.ad.repository.model.ReportBehaviorBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AdCacheFactory
import unnamed.AdInitConfig
import unnamed.CacheHolder
import unnamed.SplashConfig

/** The SDK's local state. */
@RunWith(RobolectricTestRunner::class)
class AdCacheTest {

    @Before
    fun setUp() {
        // The splash test below relies on this 60_000 ms splash interval.
        val config = AdInitConfig("key", "001", "http://127.0.0.1:1/", "app", SplashConfig(splashInterval = 60_000L))
        AdConfigHolder.init(RuntimeEnvironment.getApplication(), config)
    }

    @Test
    fun valuesPersistInTheSdkCache() {
        AdLocalCache.oaid = "oaid-1"
        AdLocalCache.totalCpm = 120
        AdLocalCache.isPrivacyAgree = true
        // save() writes the bean's fields into ReportBehaviorCache, which is backed by the
        // "reportBehavior" cache read back below.
        ReportBehaviorBean(activatePlan = 4, topAdCount = 5).save()
        AdConfigCache.isBlack = true

        assertEquals("oaid-1", CacheHolder.defaultCache.get("oaid", ""))
        assertEquals(120, CacheHolder.defaultCache.get("totalCpm", 0))
        // Setting isPrivacyAgree is expected to update privacyAgreeFlow as well.
        assertTrue(AdLocalCache.privacyAgreeFlow.value)
        assertEquals(4, AdCacheFactory.create("reportBehavior").get("activatePlan", 0))
        assertEquals(4, ReportBehaviorCache.activatePlan)
        assertTrue(AdCacheFactory.create("adConfig").get("isBlack", false))
        // The dump is expected to list name:value pairs starting with cpmComplete at 0, which this
        // bean leaves unset, then activatePlan at 4.
        assertTrue(ReportBehaviorCache.dump().startsWith("cpmComplete:0,activatePlan:4,"))
    }

    @Test
    fun initSetsTheRegisterTimeOnce() {
        AdLocalCache.init()
        val registerTime = AdLocalCache.registerTime
        assertTrue(registerTime > 0 && AdLocalCache.deviceStartTime > 0)
        // The 5 ms sleep makes a newly taken timestamp differ, so an equal value proves that the
        // second init kept the first registerTime.
        Thread.sleep(5)
        AdLocalCache.init()
        assertEquals(registerTime, AdLocalCache.registerTime)
    }

    @Test
    fun splashWaitsForTheConfiguredInterval() {
        // 59 s ago is one second short of the interval and is refused, while 60 s ago is allowed,
        // so the boundary is inclusive.
        AdLocalCache.splashAdShowTime = System.currentTimeMillis() - 59_000L
        assertFalse(AdLocalCache.canShowSplashAd())
        AdLocalCache.splashAdShowTime = System.currentTimeMillis() - 60_000L
        assertTrue(AdLocalCache.canShowSplashAd())
    }

    @Test
    fun canReportActiveFollowsItsRules() {
        // With plan 2, reporting opens once totalCpm reaches delayActivateCpm: 499 is refused and
        // 500 is allowed.
        ReportBehaviorBean(activatePlan = 2, delayActivateCpm = 500).save()
        AdLocalCache.totalCpm = 499
        assertFalse(ReportBehaviorCache.canReportActive())
        AdLocalCache.totalCpm = 500
        assertTrue(ReportBehaviorCache.canReportActive())
        AdLocalCache.activeReported = true
        assertFalse(ReportBehaviorCache.canReportActive())
        // The flag is cleared so that the plan-4 checks below are not blocked by the earlier
        // report.
        AdLocalCache.activeReported = false

        // With plan 4, a total of 5 ads with 3 valued ads passes. A total of 0, or 6 with 3 valued
        // ads, fails, and dropping to 2 valued ads, below adValueCount, fails again.
        ReportBehaviorBean(activatePlan = 4, topAdCount = 5, adValueCount = 3).save()
        AdLocalCache.currentTotalAdCount = 0
        assertFalse(ReportBehaviorCache.canReportActive())
        AdLocalCache.currentTotalAdCount = 6
        AdLocalCache.currentAdValueCount = 3
        assertFalse(ReportBehaviorCache.canReportActive())
        AdLocalCache.currentTotalAdCount = 5
        assertTrue(ReportBehaviorCache.canReportActive())
        AdLocalCache.currentAdValueCount = 2
        assertFalse(ReportBehaviorCache.canReportActive())
    }
}
