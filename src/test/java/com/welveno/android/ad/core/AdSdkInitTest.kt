/*
 * Starts AdSdk from the test Application against the test ad server and follows the global
 * initState flow. Each test resets that flow to Idle, since AdSdk is a process-wide object. With
 * consent, init must end in Success and send the launch reports. Without consent it must wait at
 * Idle until the cached flag turns true. A failing switch call must still let init succeed with
 * the default config.
 */
package com.welveno.android.ad.core

import com.welveno.android.ad.core.AdSdk.AdInitState
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.TestAdServer
import unnamed.waitUntil

/** AdSdk.init from the host's Application, and the privacy-gated init. */
@RunWith(RobolectricTestRunner::class)
class AdSdkInitTest {
    private val server = TestAdServer.server

    @Before
    fun setUp() {
        TestAdServer.reset()
        // initState outlives each test, so it is reset by hand.
        AdSdk.initState.value = AdInitState.Idle
    }

    private fun init(privacyAgree: Boolean) {
        // Consent is read from the local cache, so it is set before init runs.
        AdLocalCache.isPrivacyAgree = privacyAgree
        AdSdk.init(RuntimeEnvironment.getApplication(), TestAdServer.config())
    }

    @Test
    fun initWithConsentSucceedsAndReportsTheLaunch() {
        init(privacyAgree = true)

        // Waiting for black/update as well as Success lets the report calls arrive before the
        // checks below.
        waitUntil { AdSdk.initState.value == AdInitState.Success && server.calls("black/update").isNotEmpty() }
        // The launch report carries the OAID the SDK saved, and the registration time is set by
        // then.
        assertEquals(AdLocalCache.oaid, server.calls("report/launch").single()["oaid"])
        assertTrue(AdLocalCache.oaid.isNotEmpty() && AdLocalCache.registerTime > 0)
        assertEquals("b-001", AdConfigCache.businessId)
        // Bid floors arrive on their own, so they get their own wait.
        waitUntil { AdSdk.bidFloatManager.floors.isNotEmpty() }
    }

    @Test
    fun initWithoutConsentWaitsWhileCompliant() {
        init(privacyAgree = false)

        waitUntil { server.calls("ad/switch/v4").isNotEmpty() && AdConfigCache.isCompliant() }
        // No event marks that init chose to wait, so the test lets 300 ms pass and checks it is
        // still Idle.
        val settled = System.currentTimeMillis() + 300
        waitUntil { System.currentTimeMillis() > settled }
        assertEquals(AdInitState.Idle, AdSdk.initState.value)

        // Setting the cached flag is enough for init to go on; there is no second init call.
        AdLocalCache.isPrivacyAgree = true
        waitUntil { AdSdk.initState.value == AdInitState.Success }
    }

    @Test
    fun switchErrorSavesTheDefaultConfigAndStillDecides() {
        // The test server answers the switch endpoint with HTTP 500.
        server.errors["ad/switch/v4"] = 500
        init(privacyAgree = true)

        waitUntil { AdSdk.initState.value == AdInitState.Success }
        assertTrue(AdConfigCache.isCompliant())
        // The default config counts as compliant and has an empty business id.
        assertEquals("", AdConfigCache.businessId)
    }
}
