/*
 * Loads one interstitial ad in advance and suspends until the load finishes. On success it appends
 * the ad to the shared AdLoaders.preloadedInterstitialAds list for later use, and any other result
 * is only logged.
 */
package unnamed

import android.app.Activity

/**
 * 预加载插屏广告
 *
 * 在后台预加载插屏广告并缓存，供后续使用
 *
 * @param activity 用于加载广告的 Activity
 */
suspend fun preloadInterstitialAd(activity: Activity) {
    val interstitialLoader = InterstitialAdLoader(false)
    when (val result = interstitialLoader.load(activity)) {
        is AdResult.Success -> {
            AdLoaders.preloadedInterstitialAds.add(result.ad)
            AdLogger.log("CJAdSdk.AdLoad", "preload InterstitialAd success.")
        }
        else -> {
            AdLogger.log("CJAdSdk.AdLoad", "preload InterstitialAd failed.")
        }
    }
}
