package unnamed

import com.welveno.android.ad.core.AdSdk

/** The platform id that the SDK's own ads report under. */
const val LOCAL_PLATFORM = "local"

/**
 * Runs the reports that follow the OAID: the launch chain and the loop config.
 */
object ReportHelper {
    enum class AdPositionType(val code: String, val value: String) {
        UNKNOWN("0", "未知"),
        SPLASH("1", "开屏"),
        REWARD("2", "激励视频"),
        INSERT("3", "插屏"),
        FEED("4", "信息流")
    }

    enum class AdEventType(val code: Int, val value: String) {
        SHOW(1, "展示"),
        SHOW_FAIL(3, "展示失败")
    }

    /**
     * Stays empty until setOaid runs. report sends whatever value it holds at that moment.
     */
    private var oaid = ""

    fun setOaid(oaid: String) {
        this.oaid = oaid
    }

    /** Fetches the ad loop config; its save step keeps it. */
    suspend fun initialize() {
        // A failed load is only logged and does not stop initialize.
        if (AdSdk.repository.loadAdLoopConfig() is Result.Error) {
            AdLogger.d("CJAdSdk.AdReport", "ad loop config load failed.")
        }
    }

    /** The launch chain: launch report (and activation), device info, blacklist. */
    suspend fun report() {
        // Each step is awaited in turn: launch first, then device info, then blacklist.
        reportAppLaunch(oaid)
        reportSysInfo()
        updateBlackId()
    }
}
