/*
 * Tests the splash flow through HostLaunchActivity, a small host screen that asks for two ads,
 * keeps the privacy chain instead of showing a dialog, and starts a plain activity as its main
 * screen. The cold tests start the SDK, launch the host screen and wait until it finishes. The hot
 * test moves the process to the background and back, using the looper's clock for ad durations and
 * the wall clock for the interval between splashes. Every host screen built is kept so that
 * tear-down can destroy it.
 */
package com.welveno.android.ad.core.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** The host's launch screen: two splash ads, then its main screen. */
class HostLaunchActivity : SplashAdLauncherActivity() {
    /**
     * Set when the SDK asks for consent, so a test can accept through it without any dialog.
     */
    var privacyChain: PrivacyDialogBlockChain? = null

    /**
     * Two ads per cold launch, which the request counts below check.
     */
    override fun getSplashAdCount() = 2

    override fun showPrivacyDialog(chain: PrivacyDialogBlockChain, strictMode: Boolean) {
        privacyChain = chain
    }

    override fun launchMain() = startActivity(Intent(this, Activity::class.java))
}

/** The cold splash and the hot splash. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val server = TestAdServer.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestAdServer.reset()
        AdSdk.initState.value = AdSdk.AdInitState.Idle
    }

    private fun startSdk(privacyAgree: Boolean, splashInterval: Long = 60_000L) {
        AdLocalCache.isPrivacyAgree = privacyAgree
        // Only the splash interval is changed from the test config; the hot test shortens it.
        AdSdk.init(app, TestAdServer.config().copy(splashConfig = SplashConfig(splashInterval)))
    }

    /**
     * Each call consumes one recorded start, so a null means nothing further was started.
     */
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

        // The launcher finishes only after both ads, so the checks below read a complete run.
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

        // Nothing is requested before consent. Accepting runs the callback, saves the flag and
        // lets the two splashes go on.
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
        // A 1.5-second interval is short enough to wait out with Thread.sleep.
        startSdk(privacyAgree = true, splashInterval = 1_500L)
        val looper = shadowOf(Looper.getMainLooper())
        val main = Robolectric.buildActivity(Activity::class.java).setup()
        // Every started screen stops, so the process goes to the background, then all come back.
        fun toBackgroundAndBack(vararg screens: ActivityController<*>) {
            screens.forEach { it.pause().stop() }
            // The looper idle lets queued callbacks see the background before the screens return.
            looper.idleFor(Duration.ofSeconds(1))
            screens.forEach { it.restart().resume() }
            looper.idle()
        }
        fun showHotSplash(): ActivityController<HotSplashAdLauncherActivity> {
            // The hot splash must be the next start. A change in the show time proves an ad was
            // actually shown, not just the screen built.
            val intent = nextStarted()
            assertEquals(HotSplashAdLauncherActivity::class.java.name, intent?.component?.className)
            val shownBefore = AdLocalCache.splashAdShowTime
            return Robolectric.buildActivity(HotSplashAdLauncherActivity::class.java, intent).setup()
                .also { waitUntil { AdLocalCache.splashAdShowTime != shownBefore } }
        }

        var hot = showHotSplash()
        looper.idleFor(Duration.ofSeconds(3)) // the ad's duration, on the looper's clock alone
        // After the ad's duration the hot splash screen has finished itself.
        assertTrue(hot.get().isFinishing)
        hot.pause().stop().destroy()
        // Coming back inside the interval starts nothing.
        toBackgroundAndBack(main)
        assertNull(nextStarted())

        Thread.sleep(1_500L) // the interval, on the wall clock that canShowSplashAd reads
        toBackgroundAndBack(main)
        hot = showHotSplash()

        Thread.sleep(1_500L)
        // Even once the interval has passed, no new hot splash starts while the earlier hot splash
        // screen is still alive.
        toBackgroundAndBack(main, hot)
        assertNull(nextStarted())
        hot.pause().stop().destroy()
        main.pause().stop().destroy()
    }
}
