/*
 * Reports an app launch with the given oaid. On success it runs activation when the splash low-cpm
 * filter is 0, then the retention report, one after the other. A failed launch is only logged and
 * skips both.
 */
package unnamed

import com.welveno.android.ad.repository.localcache.ReportBehaviorCache.INSTANCE as ReportBehaviorCache
import com.welveno.android.ad.core.AdSdk
import unnamed.Result as NetworkResult

/**
 * 启动上报
 */
suspend fun reportAppLaunch(oaid: String) {
    when (val rc = AdSdk.repository.launchApp(oaid)) {
        is NetworkResult.Success -> {
            AdLogger.i("CJAdSdk.AdReport", "启动上报，成功获取上报参数:\n ${ReportBehaviorCache.dump()}")
            if (ReportBehaviorCache.lowSplashCpmFilter == 0) {
                // 未开启开屏低 cpm 过滤时，立即激活
                reportActive()
            }
            reportReactive()
        }
        is NetworkResult.Error -> {
            AdLogger.d(
                "CJAdSdk.AdReport",
                "启动上报失败。 code:${rc.error.errorCode}, message ${rc.error.errorMessage}"
            )
        }
        else -> {}
    }
}
