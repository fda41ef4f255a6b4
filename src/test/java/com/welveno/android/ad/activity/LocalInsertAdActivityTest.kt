/*
 * Drives LocalInsertAdActivity through InterstitialAdRenderer against the test ad server. The show
 * helper renders an ad with a counting callback, then builds the page from the intent the renderer
 * started. The tests cover a preloaded ad shown and closed once, a video ad with a top image, mute
 * and a feedback close, and a page opened without an ad. Before each test the server is reset and
 * the video's media info is registered.
 */
package com.welveno.android.ad.activity

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welveno.android.ad.core.R
import com.welveno.android.ad.repository.model.InsertBean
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AdResult
import unnamed.InterstitialAdLoader
import unnamed.InterstitialAdRenderer
import unnamed.LocalInsertAd
import unnamed.TestAdServer
import unnamed.TestInterstitialRenderCallback
import unnamed.preloadInterstitialAd
import unnamed.waitUntil
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

/** The interstitial page, as InterstitialAdRenderer shows it. */
@RunWith(RobolectricTestRunner::class)
class LocalInsertAdActivityTest {
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Counted by the render callback, so each test can assert exactly one show and one close.
     */
    private var shown = 0
    private var closed = 0
    private val video = "http://127.0.0.1/ad/insert1.mp4"

    @Before
    fun setUp() {
        TestAdServer.reset()
        // Robolectric's media player only prepares data sources it has been told about; this one
        // claims 60 seconds of media and a 10 ms preparation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(60_000, 10))
    }

    private fun show(ad: LocalInsertAd): LocalInsertAdActivity {
        // The renderer stores the ad and callback on the activity's companion before starting it,
        // which is how the page built here finds them.
        InterstitialAdRenderer(host).render(ad, TestInterstitialRenderCallback({ shown++ }, { closed++ }))
        return Robolectric.buildActivity(LocalInsertAdActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun preloadedAdShowsAndItsCloseIsHeardOnce() {
        val ad = runBlocking {
            // If the loader had fetched again instead of taking the kept ad, the server would see
            // two insert requests, not the one asserted below.
            preloadInterstitialAd(host)
            (InterstitialAdLoader(true).load(host) as AdResult.Success).ad as LocalInsertAd
        }
        assertEquals(1, TestAdServer.server.calls("ad/random/insert").size)
        val page = show(ad)
        assertEquals(ad.bean.title, page.findViewById<TextView>(R.id.insert_title).text.toString())

        // Back is swallowed. The page closes only through the view the test picks by isVideo, and
        // the callback then hears one show and one close.
        page.onBackPressedDispatcher.onBackPressed()
        assertFalse(page.isFinishing)
        page.findViewById<View>(if (ad.bean.isVideo) R.id.f else R.id.o).performClick()

        assertTrue(page.isFinishing)
        assertEquals(1, shown)
        assertEquals(1, closed)
    }

    @Test
    fun videoAdShowsTopImageMutesAndClosesOnFeedback() {
        // A real PNG on disk lets the top image decode with no network; its path goes into the
        // bean.
        val top = File.createTempFile("top", ".png")
        top.outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val page = show(LocalInsertAd(InsertBean("i9", top.path, video, title = "Video", isVideo = true)))
        // The image loads asynchronously, so the test polls until the view has a drawable.
        waitUntil { page.findViewById<ImageView>(R.id.J).drawable != null }
        // The view that closes an image ad in the first test is expected hidden for a video ad.
        assertEquals(View.GONE, page.findViewById<View>(R.id.o).visibility)

        val mute = page.findViewById<View>(R.id.e)
        // The test expects one click both to select this view and to mute the player.
        mute.performClick()
        assertTrue(mute.isSelected && page.findViewById<VideoView>(R.id.b0).isMute)

        page.findViewById<View>(R.id.d).performClick()
        // Picking the first item of the dialog that opens is expected to finish the page and
        // report one close.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertTrue(page.isFinishing)
        assertEquals(1, closed)
    }

    @Test
    fun withoutAnAdThePageFinishes() {
        // Built with no intent and no stored ad, the page is expected to finish during create.
        assertTrue(Robolectric.buildActivity(LocalInsertAdActivity::class.java).create().get().isFinishing)
    }
}
