package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.welveno.android.ad.activity.LocalInsertAdActivity
import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback

/**
 * Shows a splash ad's image in the container for its duration, then closes it.
 */
class SplashAdRenderer(private val container: FrameLayout) : AdRenderer {
    override fun render(ad: Ad, callback: AdRenderCallback) {
        // Throws ClassCastException for any ad that is not a LocalSplashAd.
        val bean = (ad as LocalSplashAd).bean
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setOnClickListener { JumpUtils.jumpTo(it.context, bean.jumpType.orEmpty(), bean.jumpUrl.orEmpty()) }
        // Earlier views are removed, so a second splash replaces the first instead of stacking on
        // it.
        container.removeAllViews()
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Glide.with(image).load(bean.imgUrl).into(image)
        // Reported with the container's size at this moment, before the image has loaded. The size
        // is 0 if the container is not laid out yet.
        callback.onAdShow(ad, container.width, container.height)
        // duration is in seconds: a duration of 3 closes the ad after 3000 ms.
        container.postDelayed({ callback.onAdClosed(ad) }, bean.duration * 1000L)
    }
}

/**
 * Plays a reward video in LocalRewardActivity; the callback hears the reward through
 * RewardDispatcher.
 */
class RewardAdRenderer(private val activity: Activity) : AdRenderer {
    override fun render(ad: Ad, callback: AdRenderCallback) {
        (callback as? RewardAdRenderCallback)?.let { RewardDispatcher.register(it) }
        LocalRewardActivity.launch(activity, (ad as RewardAd).bean)
        callback.onAdShow(ad, 0, 0)
    }
}

/**
 * Shows an interstitial ad in LocalInsertAdActivity, which tells the callback of each close.
 */
class InterstitialAdRenderer(private val activity: Activity) : AdRenderer {
    override fun render(ad: Ad, callback: AdRenderCallback) {
        // The ad and callback are handed to the activity in static fields, set before it launches.
        LocalInsertAdActivity.cacheAd = ad
        LocalInsertAdActivity.cacheAdRenderCallback = callback
        LocalInsertAdActivity.launch(activity, (ad as LocalInsertAd).bean)
        // onAdShow is called at launch, before the activity is on screen.
        callback.onAdShow(ad, 0, 0)
    }
}
