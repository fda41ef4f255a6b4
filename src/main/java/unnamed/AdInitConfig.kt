package unnamed

import com.welveno.android.ad.core.splash.SplashAdView

/**
 * What the host app hands to AdSdk.init.
 *
 * @param appKey the app's Umeng key
 * @param channel the app's release channel; "003" asks for the strict privacy dialog
 * @param baseUrl the ad server's address, ending in '/'
 * @param groMoreAppId the app's id at the GroMore ad network
 * @param splashAdView makes the view that each splash screen shows its ads in
 */
data class AdInitConfig(
    val appKey: String,
    val channel: String,
    val baseUrl: String,
    val groMoreAppId: String,
    val splashConfig: SplashConfig = SplashConfig(),
    val splashAdView: () -> SplashAdView = ::SplashAdView
)

/**
 * @param splashInterval the least time, in milliseconds, from one splash ad to the next
 */
data class SplashConfig(val splashInterval: Long = 30_000L)
