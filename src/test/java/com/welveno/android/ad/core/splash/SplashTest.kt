package com.welveno.android.ad.core.splash

import android.app.Activity
import android.content.Intent
import androidx.startup.InitializationProvider
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import unnamed.SplashConfig
import unnamed.TestAdServer
import unnamed.waitUntil

/** The host's launch screen: two splash ads, then its main screen. */
class HostLaunchActivity : SplashAdLauncherActivity() {
    var privacyChain: PrivacyDialogBlockChain? = null

    override fun getSplashAdCount() = 2

    override fun showPrivacyDialog(chain: PrivacyDialogBlockChain, strictMode: Boolean) {
        privacyChain = chain
    }

    override fun launchMain() = startActivity(Intent(this, Activity::class.java))
}

/** Jobs 3 and 4: the cold splash and the hot splash. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val server = TestAdServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestAdServer.reset()
        AdSdk.initState.value = AdSdk.AdInitState.Idle
    }

    private fun startSdk(privacyAgree: Boolean) {
        AdLocalCache.isPrivacyAgree = privacyAgree
        AdSdk.init(app, TestAdServer.config().copy(splashConfig = SplashConfig(splashInterval = 60_000L)))
    }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private val launchers = mutableListOf<ActivityController<HostLaunchActivity>>()

    private fun launch() = Robolectric.buildActivity(HostLaunchActivity::class.java).setup().also { launchers.add(it) }.get()

    /** A launch screen left alive would go on splashing into the next test. */
    @After
    fun tearDown() = launchers.forEach { it.pause().stop().destroy() }

    @Test
    fun coldSplashShowsTwoAdsThenMain() {
        startSdk(privacyAgree = true)
        val launcher = launch()

        waitUntil { launcher.isFinishing }
        assertTrue(ShadowLog.getLogsForTag("CJAdSdk.Track").any { it.msg.startsWith("launch_splash") })
        assertEquals(2, server.calls("ad/random/splash").size)
        assertEquals(Activity::class.java.name, nextStarted()?.component?.className)
        assertTrue(AdLocalCache.splashAdShowTime > 0)
    }

    @Test
    fun coldSplashAsksForConsentFirst() {
        startSdk(privacyAgree = false)
        val launcher = launch()

        waitUntil { launcher.privacyChain != null }
        assertTrue(server.calls("ad/random/splash").isEmpty())
        var accepted = false
        launcher.privacyChain!!.onAccept { accepted = true }
        assertTrue(accepted && AdLocalCache.isPrivacyAgree)
        waitUntil { launcher.isFinishing }
        assertEquals(2, server.calls("ad/random/splash").size)
    }

    @Test
    fun hotSplashFollowsTheIntervalAndBlocksWhileOneIsShowing() {
        // What Android does at process start, from the manifest; Robolectric leaves it out.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.welveno.android.ad.core.androidx-startup")
        startSdk(privacyAgree = true)
        val main = Robolectric.buildActivity(Activity::class.java).setup()
        fun toBackgroundAndBack() {
            main.pause().stop()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            main.start().resume()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }

        val intent = nextStarted()
        assertEquals(HotSplashAdLauncherActivity::class.java.name, intent?.component?.className)
        toBackgroundAndBack()
        assertNull(nextStarted())

        val hot = Robolectric.buildActivity(HotSplashAdLauncherActivity::class.java, intent).setup()
        waitUntil { AdLocalCache.splashAdShowTime > 0 }
        toBackgroundAndBack()
        assertNull(nextStarted())
        waitUntil { hot.get().isFinishing }
        hot.pause().stop().destroy()

        toBackgroundAndBack()
        assertNull(nextStarted())
        assertFalse(AdLocalCache.canShowSplashAd())
    }
}
