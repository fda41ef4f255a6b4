package com.welveno.example

import android.app.Application
import com.welveno.android.ad.core.AdSdk
import unnamed.AdInitConfig

/** The example host app: it starts the SDK against the ad server that the ad.server setting names. */
class ExampleApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AdSdk.init(
            this,
            AdInitConfig(
                appKey = "example-umeng-key",
                channel = "001",
                baseUrl = System.getProperty("ad.server", "http://127.0.0.1:8123/"),
                groMoreAppId = "example-gromore-app"
            )
        )
    }
}
