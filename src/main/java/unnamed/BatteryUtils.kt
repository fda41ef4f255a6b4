/*
 * Reads the battery's state from the sticky ACTION_BATTERY_CHANGED broadcast without keeping a
 * receiver, and wraps the status and plug extras in a BatteryInfo that says whether it charges and
 * by what.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatteryUtils {
    class BatteryInfo(private val status: Int, private val plugged: Int) {
        /**
         * A full battery counts as charging as well.
         */
        fun isCharging() = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

        /** 0 unplugged, else BatteryManager's BATTERY_PLUGGED_AC, _USB or _WIRELESS. */
        fun chargingType() = plugged
    }

    /** Reads the battery's last sticky broadcast. */
    fun batteryInfo(context: Context): BatteryInfo {
        // With a null receiver the call only returns the last sticky intent. If that intent is
        // null, the status falls to -1 and the plug to 0, so isCharging is false and chargingType
        // is 0.
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return BatteryInfo(
            intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1,
            intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
        )
    }
}
