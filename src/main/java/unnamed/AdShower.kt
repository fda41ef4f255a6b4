package unnamed

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.core.Ad
import kotlinx.coroutines.launch

/**
 * Loads one of the SDK's own splash ads and shows it in the container; a failed load finishes
 * at once.
 */
object AdShower {
    fun show(
        activity: FragmentActivity,
        container: FrameLayout,
        cold: Boolean,
        onAdLoaded: (Ad) -> Unit,
        onAdShown: () -> Unit,
        onAdFinished: () -> Unit
    ) {
        AdLogger.log("CJAdSdk.AdLoad.Splash", "show splash ad, cold launch $cold")
        // Runs in the activity's lifecycle scope, so leaving the activity cancels the load.
        activity.lifecycleScope.launch {
            // onAdFinished goes in twice: to the splash callback, and as the load-failure path. So
            // it runs when a load fails too.
            loadAndRenderSplashAd(
                SplashAdLoader, activity, onAdLoaded, SplashAdRenderer(container),
                LocalSplashAdCallback(activity, onAdShown, onAdFinished), onAdFinished
            )
        }
    }

    /** Records that the splash was seen to its last ad. */
    fun markSplashShown(activity: Activity) {
        Tracker.report(activity, "splash_shown")
    }

    /** Fades the finished splash out. */
    fun onSplashAdFinished(activity: Activity) {
        // Takes effect only when called right after finish or startActivity.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
