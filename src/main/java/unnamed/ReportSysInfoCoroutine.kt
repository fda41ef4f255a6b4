/*
 * Sends the device information report once per call and logs the outcome. Failures are logged at
 * debug level without retry, and other results are ignored.
 */
package unnamed

import com.welveno.android.ad.core.AdSdk
import unnamed.Result as NetworkResult

suspend fun reportSysInfo() {
    when (val rc = AdSdk.repository.reportSysInfo()) {
        is NetworkResult.Success -> {
            AdLogger.i("CJAdSdk.AdReport", "设备信息上报成功。}")
        }
        is NetworkResult.Error -> {
            AdLogger.d(
                "CJAdSdk.AdReport",
                "设备信息上报失败。 code:${rc.error.errorCode}, message ${rc.error.errorMessage}"
            )
        }
        else -> {}
    }
}
