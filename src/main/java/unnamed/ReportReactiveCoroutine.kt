/*
 * Sends the next-day retention report and logs the outcome. A failure is only logged at debug
 * level, and other results are ignored.
 */
package unnamed

import com.welveno.android.ad.core.AdSdk
import unnamed.Result as NetworkResult

suspend fun reportReactive() {
    when (val rc = AdSdk.repository.reportReactive()) {
        is NetworkResult.Success -> {
            AdLogger.i("CJAdSdk.AdReport", "次留上报成功。")
        }
        is NetworkResult.Error -> {
            AdLogger.d(
                "CJAdSdk.AdReport",
                "次留上报失败。 code:${rc.error.errorCode}, message ${rc.error.errorMessage}"
            )
        }
        else -> {}
    }
}
