package com.welveno.android.sysinfo

import android.os.Build
import java.io.File

/**
 * Reads the device's CPU name from /proc/cpuinfo, falling back to the hardware name.
 */
object CpuDataNativeProvider {
    fun getCpuName(): String {
        // An unreadable file counts as empty, and then Build.HARDWARE is used.
        val line = runCatching { File("/proc/cpuinfo").readLines() }.getOrDefault(emptyList())
            .firstOrNull { it.startsWith("Hardware") || it.startsWith("model name") }
        // For "model name : X" this gives "X". With no colon, the whole line is returned trimmed.
        return line?.substringAfter(':')?.trim() ?: Build.HARDWARE
    }
}
