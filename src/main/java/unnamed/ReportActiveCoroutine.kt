package unnamed

import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.localcache.ReportBehaviorCache.INSTANCE as ReportBehaviorCache
import unnamed.Result as NetworkResult

suspend fun reportActive() {
    // Failures are only logged at debug level and never retried; any other result is ignored.
    // Activation follows the report behaviour's rules.
    if (!ReportBehaviorCache.canReportActive()) return
    when (val rc = AdSdk.repository.reportActive()) {
        is NetworkResult.Success -> {
            AdLogger.i("CJAdSdk.AdReport", "激活上报成功。")
        }
        is NetworkResult.Error -> {
            AdLogger.d(
                "CJAdSdk.AdReport",
                "激活上报失败。 code:${rc.error.errorCode}, message ${rc.error.errorMessage}"
            )
        }
        else -> {}
    }
}
