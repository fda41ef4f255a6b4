/*
 * Answers yes-or-no device questions: root traces, ADB, a ready SIM, a VPN transport on the active
 * network, and a JVM proxy setting. Each check reads system state fresh on every call and keeps
 * nothing between calls.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File

/**
 * Device checks that the ad server weighs against fraud.
 */
object DeviceCheckUtils {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")

    /**
     * Counts as rooted when the build tags contain test-keys or any listed su binary or
     * Superuser.apk exists; a null TAGS counts as not.
     */
    fun isRooted(): Boolean = Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }

    fun isAdbEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    fun hasSimCard(context: Context): Boolean {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing telephony service or any SIM state other than READY gives false.
        return telephony?.simState == TelephonyManager.SIM_STATE_READY
    }

    fun hasVpn(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // No service, no active network or no capabilities all give false.
        val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    /**
     * Reads only the http.proxyHost system property; unset or empty means no proxy.
     */
    fun hasProxy(context: Context): Boolean = !System.getProperty("http.proxyHost").isNullOrEmpty()
}
