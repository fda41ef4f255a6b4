/*
 * Checks the SDK's landing page by opening it the way an ad click does. JumpUtils with jump type
 * "1" starts AdWebViewActivity from a plain host activity, and the test builds that activity from
 * the recorded intent. It then checks the loaded URL, the mixed-content setting, title handling,
 * the back and close controls, and which links stay in the page and which go to the system.
 */
package com.welveno.android.ad.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.welveno.android.ad.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.JumpUtils

/** The ad landing page, opened as an ad's jump opens it. */
@RunWith(RobolectricTestRunner::class)
class AdWebViewActivityTest {
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Going through JumpUtils means the intent is the one the SDK itself builds. Robolectric only
     * records the start, so the activity is built from nextStartedActivity.
     */
    private fun open(url: String): AdWebViewActivity {
        JumpUtils.jumpTo(host, "1", url)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(AdWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun loadsTheLinkAndGoesBackThenCloses() {
        val page = open("http://127.0.0.1/land/v1")
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        assertEquals("http://127.0.0.1/land/v1", web.lastLoadedUrl)
        val settings = page.findViewById<WebView>(R.id.web_view).settings
        // Mixed content must never be allowed.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.mixedContentMode)

        page.setTitle("Ad page")
        assertEquals("Ad page", page.findViewById<TextView>(R.id.title_view).text.toString())
        // A title that looks like a host name is expected to leave the title bar empty.
        page.setTitle("www.example.com")
        assertEquals("", page.findViewById<TextView>(R.id.title_view).text.toString())

        // With history, back goes back one page and keeps the page open; with none, the same
        // button finishes it.
        web.setCanGoBack(true)
        page.findViewById<View>(R.id.back_button).performClick()
        assertEquals(1, web.goBackInvocations)
        assertFalse(page.isFinishing)
        web.setCanGoBack(false)
        page.findViewById<View>(R.id.back_button).performClick()
        assertTrue(page.isFinishing)

        // A fresh page, because the first one is already finishing; its close icon finishes it at
        // once.
        val second = open("http://127.0.0.1/land/s1")
        second.findViewById<View>(R.id.icon_close).performClick()
        assertTrue(second.isFinishing)
    }

    @Test
    fun payLinksAndOtherJumpsGoToTheSystem() {
        // Any jump type other than "1" goes to the system as an ACTION_VIEW intent.
        JumpUtils.jumpTo(host, "2", "http://127.0.0.1/land/i2")
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).nextStartedActivity.action)

        val page = open("http://127.0.0.1/land/v1")
        val view = page.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(view).webViewClient
        // An http link is handled inside the page and starts nothing. A non-http scheme such as a
        // pay link is handed out as an intent that carries its URI unchanged.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/other"))
        assertNull(shadowOf(page).nextStartedActivity)
        client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1")
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(page).nextStartedActivity.dataString)
    }
}
