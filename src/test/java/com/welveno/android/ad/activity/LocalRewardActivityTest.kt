/*
 * Runs LocalRewardActivity on Robolectric with a callback that records what it hears as strings,
 * so each test compares one ordered list. One test reaches the page through the SDK's
 * load-and-render path. The others register with RewardDispatcher and launch the page directly,
 * since the dispatcher is what passes rewards and failures to the callback. The tests cover
 * quitting early, the countdown ending while the landing page is open, and a player error or an
 * empty video URL.
 */
package com.welveno.android.ad.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.welveno.android.ad.core.R
import com.welveno.android.ad.repository.model.VideoBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.LocalRewardCallback
import unnamed.RewardAdLoader
import unnamed.RewardAdRenderer
import unnamed.RewardDispatcher
import unnamed.TestAdServer
import unnamed.loadAndRenderRewardAd
import unnamed.waitUntil

/** The reward video page: the countdown, the leave dialog and what the callback hears. */
@RunWith(RobolectricTestRunner::class)
class LocalRewardActivityTest {
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val heard = mutableListOf<String>()
    /**
     * Reward and failure entries share one list, so an equality check on it also proves nothing
     * else was heard, such as a second reward.
     */
    private val callback = LocalRewardCallback({ heard += "reward" }, { heard += "failed $it" })
    private val video = "http://127.0.0.1/ad/video1.mp4"

    @Before
    fun setUp() {
        TestAdServer.reset()
        // Without this media info the shadow player could not prepare the video URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(60_000, 10))
    }

    private fun page(intent: Intent) = Robolectric.buildActivity(LocalRewardActivity::class.java, intent).setup()

    private fun <T : View> LocalRewardActivity.view(id: Int) = findViewById<T>(id)

    @Test
    fun givingUpBeforeTheCountdownEndsFails() {
        runBlocking {
            // The whole chain runs: the loader fetches a video from the test server, the renderer
            // registers the callback and starts the page, and the next line builds that page from
            // the recorded intent.
            loadAndRenderRewardAd(RewardAdLoader, host, RewardAdRenderer(host), callback, {}, { heard += "load failed $it" })
        }
        val reward = page(shadowOf(host).nextStartedActivity).get()
        // Waiting for "9s" puts the leave dialog below in the middle of the countdown.
        waitUntil { reward.view<TextView>(R.id.T).text.toString() == "9s" }

        reward.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's message carries the same remaining seconds as the countdown.
        assertEquals("观看视频9s后即可获得奖励", dialog.findViewById<TextView>(R.id.Y).text.toString())
        // Leaving through the dialog fails the reward with code 0 and finishes the page.
        dialog.findViewById<View>(R.id.S).performClick()

        assertEquals(listOf("failed 0"), heard)
        assertTrue(reward.isFinishing)
    }

    @Test
    fun countdownEndingWhileOnTheLandingPageStillShowsCloseWhichRewards() {
        RewardDispatcher.register(callback)
        // A one-second countdown keeps the wait short; the landing URL in the bean is what the
        // next click opens.
        LocalRewardActivity.launch(host, VideoBean("v1", video, "1", "http://127.0.0.1/land/v1", "http://127.0.0.1/ad/video1.png"), countDownTimeInSeconds = 1)
        val controller = page(shadowOf(host).nextStartedActivity)
        val reward = controller.get()

        reward.view<View>(R.id.y).performClick()
        assertEquals(AdWebViewActivity::class.java.name, shadowOf(reward).nextStartedActivity.component?.className)
        // Pause and stop stand for the page going behind the landing page. The real two-second
        // wait then outlasts the countdown.
        controller.pause().stop()
        val away = System.currentTimeMillis() + 2000
        waitUntil { System.currentTimeMillis() > away }
        controller.restart().resume()
        // On return, the countdown that ended in the background must still bring up the close
        // view, and nothing is heard before it is clicked.
        waitUntil { reward.view<View>(R.id.z).visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), heard)

        // Only this click delivers the reward, once, and finishes the page.
        reward.view<View>(R.id.z).performClick()
        assertEquals(listOf("reward"), heard)
        assertTrue(reward.isFinishing)
    }

    @Test
    fun playerErrorAndEmptyUrlFailWithMinusTwo() {
        RewardDispatcher.register(callback)
        val broken = "http://127.0.0.1/ad/broken.mp4"
        // The shadow player raises an error 100 ms into playback, with what 1 and extra 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broken), ShadowMediaPlayer.MediaInfo(60_000, 10).apply { scheduleErrorAtOffset(100, 1, 0) })
        LocalRewardActivity.launch(host, VideoBean("v2", broken))
        val reward = page(shadowOf(host).nextStartedActivity).get()
        waitUntil { heard.isNotEmpty() }
        // A player error reports -2 but leaves the page open.
        assertFalse(reward.isFinishing)

        LocalRewardActivity.launch(host, VideoBean("v3", ""))
        // Only create runs: with an empty URL the page reports -2 and finishes during create, so
        // the list holds both failures.
        val empty = Robolectric.buildActivity(LocalRewardActivity::class.java, shadowOf(host).nextStartedActivity).create().get()
        assertEquals(listOf("failed -2", "failed -2"), heard)
        assertTrue(empty.isFinishing)
    }
}
