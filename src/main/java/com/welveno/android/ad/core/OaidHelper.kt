package com.welveno.android.ad.core

import android.content.Context
import android.provider.Settings

/**
 * Asks the device for its OAID, the advertising id that the system's identifier service keeps.
 */
class OaidHelper(private val callback: OaidCallback) {

  interface OaidCallback {
    fun getOaidCallBack(oaid: String?)
  }

  fun getDeviceIds(context: Context) {
    // Calls back at once, on the caller's thread, with null when the setting is absent.
    callback.getOaidCallBack(Settings.Global.getString(context.contentResolver, "oaid"))
  }
}
