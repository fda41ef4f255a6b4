/*
 * Drives ReportHelper, the top-level report functions and AdSdk.repository against a local HTTP
 * server that records every call. Each test then checks what was sent and what the caches hold.
 * Before each test, setUp resets that server: it cancels SDK coroutines left from earlier tests,
 * re-points the config at the server and clears recorded calls and error paths. events() gives the
 * eventType of each report/event call, in order.
 */
package unnamed

import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import com.welveno.android.ad.repository.localcache.ReportBehaviorCache.INSTANCE as ReportBehaviorCache
import com.welveno.android.ad.repository.model.ReportBehaviorBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reports and server calls, against the ad server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private lateinit var server: adserver.AdServerStandIn

    @Before
    fun setUp() {
        server = TestAdServer.reset()
    }

    /**
     * Reads the eventType parameter of each recorded report/event call, in the order the calls
     * arrived.
     */
    private fun events() = server.calls("report/event").map { it["eventType"] }

    /**
     * One report() call after initialize is expected to send the launch and save the returned
     * behaviour. It then reports events 2 and 3, sends sysInfo, updates the black flag and fetches
     * the loop config once.
     */
    @Test
    fun launchChainSavesTheBehaviourAndActivates() = runBlocking {
        AdLocalCache.oaid = "oaid-1"
        ReportHelper.setOaid("oaid-1")
        ReportHelper.initialize()
        ReportHelper.report()

        assertEquals("oaid-1", server.calls("report/launch").single()["oaid"])
        assertEquals(300, ReportBehaviorCache.cpmComplete)
        assertEquals(listOf("2", "3"), events())
        assertTrue(AdLocalCache.activeReported && AdLocalCache.reActiveReported)
        assertTrue(server.calls("report/sysInfo").single().containsKey("cpuName"))
        assertTrue(AdLocalCache.sysInfoReported)
        assertEquals("oaid-1", server.calls("black/update").single()["oaid"])
        assertEquals(1, server.calls("ad/loop/config").size)

        // Once sysInfoReported is set, a further sysInfo report is expected to leave out cpuName.
        reportSysInfo()
        assertFalse(server.calls("report/sysInfo").last().containsKey("cpuName"))
    }

    @Test
    fun cpmAccumulatesActivatesOnPlanTwoAndCompletesOnce() = runBlocking {
        // The running totals are 60, 120, 180 and 240. Event 2 fires at 120, the first total at or
        // above 100, and event 4 fires at 180, the first at or above 150. Event 4 does not repeat
        // at 240.
        ReportBehaviorBean(activatePlan = 2, delayActivateCpm = 100, cpmComplete = 150).save()

        reportCpm(60, LOCAL_PLATFORM, ReportHelper.AdPositionType.SPLASH)
        assertEquals(60, AdLocalCache.totalCpm)
        assertEquals(emptyList<Any>(), events())

        reportCpm(60, LOCAL_PLATFORM, ReportHelper.AdPositionType.REWARD)
        assertEquals(listOf("2"), events())

        reportCpm(60, LOCAL_PLATFORM, ReportHelper.AdPositionType.INSERT)
        reportCpm(60, LOCAL_PLATFORM, ReportHelper.AdPositionType.INSERT)
        assertEquals(listOf("2", "4"), events())
        assertEquals(240, AdLocalCache.totalCpm)
        // Splash, reward and insert positions are sent as 1, 2 and 3.
        assertEquals(listOf("1", "2", "3", "3"), server.calls("report/cpm").map { it["adPosition"] })
    }

    @Test
    fun blackFlagRoundTrips() = runBlocking {
        // The server marks "black-oaid" black because it is listed in the server's data. For
        // oaid-2, the server echoes the isBlack the client sent, which the stored true flag makes
        // "1".
        AdLocalCache.oaid = "black-oaid"
        updateBlackId()
        assertTrue(AdConfigCache.isBlack)
        AdLocalCache.oaid = "oaid-2"
        updateBlackId()
        assertEquals("1", server.calls("black/update").last()["isBlack"])
        assertTrue(AdConfigCache.isBlack)
    }

    @Test
    fun serverErrorGivesAnErrorAndSavesNothing() = runBlocking {
        // The server answers report/launch with HTTP 500, so launchApp returns an Error carrying
        // 500. The launch report then stores no behaviour and sends no events.
        server.errors["report/launch"] = 500

        val result = AdSdk.repository.launchApp("oaid-3")

        assertEquals(500, (result as Result.Error).error.errorCode)
        reportAppLaunch("oaid-3")
        assertEquals(0, ReportBehaviorCache.activatePlan)
        assertEquals(emptyList<Any>(), events())
    }
}
