/*
 * Drives the example app under Robolectric in a single test. main starts an AdServerStandIn
 * server, points ad.server at it, and runs that test through JUnit. The test registers two videos,
 * agrees in the privacy dialog and waits for the launcher to finish. It then takes each activity
 * the app starts with open, taps through it with click and prints its visible text with show.
 */
package com.welveno.example

import adserver.AdServerStandIn
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welveno.android.ad.activity.AdWebViewActivity
import com.welveno.android.ad.activity.LocalInsertAdActivity
import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.ad.core.R
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.waitUntil

/**
 * Runs the example host app under Robolectric, as a user would use it: consent, the cold splash,
 * then each button of the main screen and each page it opens, printing what each screen shows and
 * what each callback receives. Robolectric stands for the device; the ad server is the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class ExampleRun {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper in 20 ms steps and sleeps the same 20 ms each time, so background
     * threads also get real time. For example, 100 ms gives 5 steps, and anything under 20 ms
     * gives none.
     */
    private fun runFor(millis: Long) = repeat((millis / 20).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /**
     * Collects visible text depth first: hidden views and all their children are skipped, empty
     * TextView text is dropped, and images count by their content description.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ImageView -> listOfNotNull(view.contentDescription?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(activity: Activity) =
        println("[${activity.javaClass.simpleName}] ${texts(activity.window.decorView).joinToString(" | ") { it.replace('\n', ' ') }}")

    private fun <T : Activity> open(type: Class<T>): T {
        // Waits until the next started intent targets the wanted class, then consumes it with
        // nextStartedActivity so the following open sees the intent after it.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == type.name }
        return Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity).setup().get().also { show(it) }
    }

    private fun click(activity: Activity, label: String) {
        println("  tap \"$label\"")
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
    }

    @Test
    fun run() {
        // The device can play the stand-in's videos: each lasts a minute.
        for (video in listOf("video1.mp4", "insert1.mp4")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/ad/$video"), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
        val launcher = Robolectric.buildActivity(ExampleLaunchActivity::class.java).setup().get()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        println("[privacy dialog] ${shadowOf(dialog).message}")
        println("  tap \"同意\"")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { launcher.isFinishing }
        println("[ExampleLaunchActivity] splash ads shown, then main")

        val main = open(ExampleMainActivity::class.java)

        click(main, "激励视频")
        val reward = open(LocalRewardActivity::class.java)
        // The reward page shows view z only later, so the tap waits for it to become visible.
        waitUntil { reward.findViewById<View>(R.id.z).visibility == View.VISIBLE }
        show(reward)
        reward.findViewById<View>(R.id.z).performClick()
        show(main)

        click(main, "插屏广告")
        val insert = open(LocalInsertAdActivity::class.java)
        val closeId = if (insert.findViewById<View>(R.id.o).visibility == View.VISIBLE) R.id.o else R.id.f
        insert.findViewById<View>(closeId).performClick()
        // Gives the close 100 ms of looper time before main's status is printed.
        runFor(100)
        show(main)

        click(main, "广告落地页")
        val page = open(AdWebViewActivity::class.java)
        println("  loaded ${shadowOf(page.webView).lastLoadedUrl}")
        page.findViewById<View>(R.id.icon_close).performClick()
        println("[AdWebViewActivity] finishing ${page.isFinishing}")
    }
}

/** Starts the ad server stand-in on a free local port, then the example against it. */
fun main() {
    val server = AdServerStandIn(0).start()
    // This is set before the test runs, because ExampleApp and the landing button read ad.server
    // when they run; without it both would use port 8123.
    System.setProperty("ad.server", "http://127.0.0.1:${server.port}/")
    val result = JUnitCore.runClasses(ExampleRun::class.java)
    result.failures.forEach { println(it.trace) }
    server.stop()
    // The exit code is 0 only when every test passed, after each failure's trace was printed.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
