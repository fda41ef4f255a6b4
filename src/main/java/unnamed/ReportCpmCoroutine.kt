/*
 * Adds each ad's cpm to a running total in AdLocalCache, reports that cpm, and on success may
 * start activation and the cpm-reached report. Because the total is shared across calls, the
 * threshold check weighs the sum of every cpm seen so far. Failures are only logged.
 */
package unnamed

import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import com.welveno.android.ad.repository.localcache.ReportBehaviorCache.INSTANCE as ReportBehaviorCache
import com.welveno.android.ad.core.AdSdk
import unnamed.Result as NetworkResult

/**
 * CPM 上报，先将 cpm 累加到总值。
 */
suspend fun reportCpm(cpm: Int, platform: String, adPositionType: ReportHelper.AdPositionType) {
    // The total grows before the request, so this cpm still counts even when the report then
    // fails.
    AdLocalCache.totalCpm += cpm
    AdLogger.i(
        "CJAdSdk.AdReport",
        "CPM 开始上报。 参数: platform $platform, adPositionName ${adPositionType.value}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm}"
    )
    when (val rc = AdSdk.repository.reportCpm(platform, cpm, adPositionType)) {
        is NetworkResult.Success -> {
            AdLogger.i(
                "CJAdSdk.AdReport",
                "CPM上报成功！ 参数: " +
                        "platform $platform, adPositionName ${adPositionType.value}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm}"
            )
            // Plan 2 tries activation on every successful cpm report; reportActive sends it once
            // canReportActive lets it through (threshold reached, not yet reported).
            if (ReportBehaviorCache.activatePlan == 2) {
                AdLogger.i("CJAdSdk.AdReport", "延迟激活方案触发，开始延迟激活。")
                reportActive()
            }
            // 上报 cpm 达标
            if (!AdLocalCache.accessCpmReported
                && ReportBehaviorCache.cpmComplete > 0
                && AdLocalCache.totalCpm >= ReportBehaviorCache.cpmComplete
            ) {
                // Runs only while accessCpmReported is false and a positive threshold is set; with
                // cpmComplete 100, a total of 80 plus a cpm of 30 gives 110 and triggers it.
                reportCpmAccess()
            }
        }
        is NetworkResult.Error -> {
            AdLogger.d(
                "CJAdSdk.AdReport",
                "CPM上报失败。 code:${rc.error.errorCode}, message ${rc.error.errorMessage}"
            )
        }
        else -> {}
    }
}
