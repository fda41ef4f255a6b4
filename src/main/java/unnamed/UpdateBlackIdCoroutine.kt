/*
 * Asks the repository to refresh the blacklist status and, on success, logs the current isBlack
 * value from AdConfigCache. Failures are only logged at debug level.
 */
package unnamed

import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.core.AdSdk
import unnamed.Result as NetworkResult

/**
 * 更新黑名单状态
 */
suspend fun updateBlackId() {
    when (val rc = AdSdk.repository.updateBlackId()) {
        is NetworkResult.Success -> {
            AdLogger.i("CJAdSdk.Init", "更新黑名单成功， isBlack ${AdConfigCache.isBlack}")
        }
        is NetworkResult.Error -> {
            AdLogger.d(
                "CJAdSdk.Init",
                "更新黑名单失败。 code:${rc.error.errorCode}, message ${rc.error.errorMessage}"
            )
        }
        else -> {}
    }
}
