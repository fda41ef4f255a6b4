/*
 * Sends the key cpm-reached behaviour report and logs its outcome. A failure is only logged at
 * debug level and is not retried, and other results are ignored.
 */
package unnamed

import com.welveno.android.ad.core.AdSdk
import unnamed.Result as NetworkResult

suspend fun reportCpmAccess() {
    AdLogger.i("CJAdSdk.AdReport", "关键行为[accessCpm]触发，开始关键行为上报。")
    when (val rc = AdSdk.repository.reportAccessCpm()) {
        is NetworkResult.Success -> {
            AdLogger.i("CJAdSdk.AdReport", "关键行为[accessCpm] 上报成功。")
        }
        is NetworkResult.Error -> {
            AdLogger.d(
                "CJAdSdk.AdReport",
                "关键行为[accessCpm]上报失败。 code:${rc.error.errorCode}, message ${rc.error.errorMessage}"
            )
        }
        else -> {}
    }
}
