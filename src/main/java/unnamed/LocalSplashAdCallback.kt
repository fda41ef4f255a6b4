/*
 * Forwards splash render events to the caller's lambdas, posting each one to the activity's UI
 * thread through runOnUiThread so that callers may touch views.
 */
package unnamed

import android.app.Activity
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback

class LocalSplashAdCallback(
    private val activity: Activity,
    private val onShown: () -> Unit,
    private val onFinished: () -> Unit
) : AdRenderCallback {

    override fun onAdShow(ad: Ad, width: Int, height: Int) {
        super.onAdShow(ad, 0, 0)
        activity.runOnUiThread {
            onShown()
        }
    }

    override fun onAdClosed(ad: Ad) {
        activity.runOnUiThread {
            onFinished()
        }
    }

    /**
     * A failed show ends the splash the same way a close does, so callers handle both outcomes
     * through onFinished.
     */
    override fun onAdShowFail(code: Int, message: String?) {
        super.onAdShowFail(code, message)
        activity.runOnUiThread {
            onFinished()
        }
    }
}
