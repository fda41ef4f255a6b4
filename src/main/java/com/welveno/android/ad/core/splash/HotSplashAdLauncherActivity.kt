package com.welveno.android.ad.core.splash

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdConfigHolder
import com.welveno.android.ad.repository.localcache.AdLocalCache
import java.lang.ref.WeakReference
import unnamed.AdLoader
import unnamed.AdLogger
import unnamed.fixOrientation

class HotSplashAdLauncherActivity: FragmentActivity() {

    private var splashAdRef: WeakReference<Ad?> = WeakReference(null)

    private lateinit var splashAdView: SplashAdView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the orientation is settled before the window is set up.
        fixOrientation()
        super.onCreate(savedInstanceState)

        splashAdView = AdConfigHolder.adSdk.getConfig().getSplashAdView()
        setContentView(splashAdView.createView(this))

        // no-op
        onBackPressedDispatcher.addCallback { }

        splashAdView.onStartLoad()

        with(AdLoader) {
            this.loadSplashAd(this@HotSplashAdLauncherActivity, splashAdView.getAdContainer(), false, onAdLoaded = {
                splashAdRef = WeakReference(it)
                AdConfigHolder.adSdk.getSplashAdEvents()
                    .post(SplashAdState.Loaded(it))
                AdLogger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdLoaded")
            }, onAdShow = {
                AdLogger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdShow")
                AdConfigHolder.adSdk.getSplashAdEvents()
                    .post(SplashAdState.Shown)
                AdLocalCache.setSplashAdShowTime(System.currentTimeMillis())
                splashAdView.onAdShow()
            }, onAdFinished = {
                AdLogger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdFinished")
                AdConfigHolder.adSdk.getSplashAdEvents().clear()
                splashAdView.onAdFinished()

                finish()
                onSplashAdFinished(this@HotSplashAdLauncherActivity)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy, so listeners hear of it even when the ad never loaded or
        // finished.
        AdConfigHolder.adSdk
            .getSplashAdEvents().post(SplashAdState.Destroyed)

        // Only a weak reference is held, so the ad may already have been collected and then
        // nothing is destroyed.
        splashAdRef.get()?.destroy()
        splashAdRef.clear()
    }
}
