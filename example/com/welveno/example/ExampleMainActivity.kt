/*
 * Builds a screen in code: a status line and three buttons in a vertical LinearLayout. The reward
 * button loads and renders a reward ad in one call. The interstitial button preloads, loads, and
 * then renders only on AdResult.Success. The landing button opens AdWebViewActivity at the
 * server's land/example page. Each callback appends a line to status, so the text keeps every
 * event in arrival order.
 */
package com.welveno.example

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.activity.AdWebViewActivity
import kotlinx.coroutines.launch
import unnamed.AdResult
import unnamed.InterstitialAdLoader
import unnamed.InterstitialAdRenderer
import unnamed.LocalRewardCallback
import unnamed.RewardAdLoader
import unnamed.RewardAdRenderer
import unnamed.TestInterstitialRenderCallback
import unnamed.loadAndRenderRewardAd
import unnamed.preloadInterstitialAd

/** The example's main screen: one button for each kind of ad; the text on top lists what their callbacks heard. */
class ExampleMainActivity : FragmentActivity() {
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = TextView(this).apply { text = "选择一种广告" }
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(status) }
        addButton(layout, "激励视频") {
            // The launch is tied to the activity's lifecycle, so a load still running when the
            // screen is destroyed is cancelled.
            lifecycleScope.launch {
                loadAndRenderRewardAd(
                    RewardAdLoader, this@ExampleMainActivity, RewardAdRenderer(this@ExampleMainActivity),
                    LocalRewardCallback(onRewarded = { show("reward: rewarded") }, onFailed = { show("reward: failed $it") }),
                    onShown = { show("reward: shown") }, onFailed = { show("reward: load failed $it") }
                )
            }
        }
        addButton(layout, "插屏广告") {
            lifecycleScope.launch {
                preloadInterstitialAd(this@ExampleMainActivity)
                // A Failure skips rendering and shows its code; the when covers both subclasses of
                // the sealed AdResult.
                when (val result = InterstitialAdLoader(true).load(this@ExampleMainActivity)) {
                    is AdResult.Success -> InterstitialAdRenderer(this@ExampleMainActivity).render(
                        result.ad,
                        TestInterstitialRenderCallback(onShown = { show("interstitial: shown") }, onClosed = { show("interstitial: closed") })
                    )
                    is AdResult.Failure -> show("interstitial: load failed ${result.code}")
                }
            }
        }
        addButton(layout, "广告落地页") {
            // The address is read as in ExampleApp, so the page comes from the server the SDK was
            // started against. The default and the value main sets both end in '/', so the path
            // joins directly.
            AdWebViewActivity.Companion().launch(this, System.getProperty("ad.server", "http://127.0.0.1:8123/") + "land/example")
        }
        setContentView(layout)
    }

    private fun addButton(layout: LinearLayout, label: String, onClick: () -> Unit) {
        layout.addView(Button(this).apply { text = label; setOnClickListener { onClick() } })
    }

    private fun show(text: String) {
        status.append("\n$text")
    }
}
