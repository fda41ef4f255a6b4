/*
 * Sends one ad event report through the SDK repository and logs the parameters before the call and
 * again on success. A failed call is logged at debug level with the returned error code and
 * message. Nothing is retried, and any other result is dropped without logging.
 */
package unnamed

import com.welveno.android.ad.core.AdSdk
import unnamed.Result as NetworkResult

suspend fun reportAdEvent(
    requestId: String,
    adEventType: ReportHelper.AdEventType,
    platform: String,
    adPositionType: ReportHelper.AdPositionType,
    cpm: Int,
    errorCode: String,
) {
    AdLogger.i(
        "CJAdSdk.AdReport",
        "广告事件[${adEventType.value}]上报开始，参数：" +
                "\n requestId: $requestId, platform $platform, adPosition ${adPositionType.value}, cpm $cpm , errorCode $errorCode"
    )
    // Arguments pass through unchanged, in this function's own parameter order; unlike the cpm
    // report, no local cache is read or updated here.
    val rc = AdSdk.repository.reportAdEvent(requestId, adEventType, platform, adPositionType, cpm, errorCode)
    when (rc) {
        is NetworkResult.Success -> {
            AdLogger.i(
                "CJAdSdk.AdReport",
                "广告事件[${adEventType.value}]上报成功！" +
                        "参数： " +
                        "\n requestId: $requestId, platform $platform, adPosition ${adPositionType.value}, cpm $cpm , errorCode $errorCode"
            )
        }
        is NetworkResult.Error -> {
            AdLogger.d(
                "CJAdSdk.AdReport",
                "广告事件[${adEventType.value}]上报失败。 code:${rc.error.errorCode}, message ${rc.error.errorMessage}"
            )
        }
        else -> {}
    }
}
