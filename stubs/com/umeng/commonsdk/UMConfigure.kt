// Stand-in for Umeng's UMConfigure (Umeng is not served here); see README.md, "Stand-ins".
// It answers the OAID it keeps for this device: made once, at random, after preInit gave an app key.
package com.umeng.commonsdk

import android.content.Context
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.util.UUID

object UMConfigure {
    private var appKey: String? = null

    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {
        this.appKey = appKey
    }

    @JvmStatic
    fun getOaid(context: Context, listener: OnGetOaidListener) {
        if (appKey.isNullOrEmpty()) {
            listener.onGetOaid(null)
            return
        }
        val preferences = context.getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE)
        val oaid = preferences.getString("oaid", null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString("oaid", it).apply()
        }
        listener.onGetOaid(oaid)
    }
}
