package unnamed

import android.app.Activity
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.model.InsertBean
import com.welveno.android.ad.repository.model.SplashBean
import com.welveno.android.ad.repository.model.VideoBean

/**
 * Loads one of the SDK's own ads from the ad server; a reply without an ad is a failure.
 */
open class LocalAdLoader<T : Any>(
    private val request: suspend () -> Result<T?>,
    private val toAd: (T) -> Ad
) : AdLoader {
    /**
     * A success with null data fails as -1 "no ad". A server error keeps its own code and message.
     */
    override suspend fun load(activity: Activity): AdResult = when (val rc = request()) {
        is Result.Success -> rc.data?.let { AdResult.Success(toAd(it)) } ?: AdResult.Failure(-1, "no ad")
        is Result.Error -> AdResult.Failure(rc.error.errorCode, rc.error.errorMessage)
    }
}

object SplashAdLoader : LocalAdLoader<SplashBean>({ AdSdk.repository.loadRandomSplash() }, ::LocalSplashAd)

object RewardAdLoader : LocalAdLoader<VideoBean>({ AdSdk.repository.loadRandomVideo() }, ::RewardAd)

/**
 * @param usePreloaded take an ad that preloadInterstitialAd kept, when there is one
 */
class InterstitialAdLoader(private val usePreloaded: Boolean) :
    LocalAdLoader<InsertBean>({ AdSdk.repository.loadRandomInsert() }, ::LocalInsertAd) {
    override suspend fun load(activity: Activity): AdResult {
        // Removing the ad means each preloaded ad is handed out at most once.
        val preloaded = if (usePreloaded) AdLoaders.preloadedInterstitialAds.removeFirstOrNull() else null
        // With nothing preloaded, or when not asked to use one, it makes a fresh server request.
        return preloaded?.let { AdResult.Success(it) } ?: super.load(activity)
    }
}

object AdLoaders {
    /**
     * Taken from the front, so the oldest preloaded ad goes first.
     */
    val preloadedInterstitialAds = mutableListOf<Ad>()
}
