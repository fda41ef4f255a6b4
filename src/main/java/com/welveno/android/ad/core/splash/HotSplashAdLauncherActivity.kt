/*
 * Shows a splash ad in its own activity: a view comes from the SDK factory, is loaded, and its
 * container is handed to AdShower with three callbacks. On load, the ad is kept and Loaded is
 * posted to the event channel. On show, Showing is posted and the show time is cached. On finish,
 * the channel is reset, the activity closes and onSplashAdFinished runs. onDestroy posts Destroyed
 * and destroys the kept ad.
 */
package com.welveno.android.ad.core.splash

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import java.lang.ref.WeakReference
import unnamed.AdShower
import unnamed.AdLogger
import unnamed.fixOrientation

class HotSplashAdLauncherActivity: FragmentActivity() {

    /**
     * Weak, so this activity does not keep the ad alive; set only in onAdLoaded, so it stays empty
     * if no ad loaded.
     */
    private var splashAdRef: WeakReference<Ad?> = WeakReference(null)

    private lateinit var splashAdView: SplashAdView

    override fun onCreate(savedInstanceState: Bundle?) {
        fixOrientation()
        super.onCreate(savedInstanceState)

        splashAdView = AdSdk.factory().createSplashAdView()
        setContentView(splashAdView.createView(this))

        // no-op
        onBackPressedDispatcher.addCallback { }

        splashAdView.load()

        with(AdShower) {
            this.show(this@HotSplashAdLauncherActivity, splashAdView.adContainer, false, onAdLoaded = {
                splashAdRef = WeakReference(it)
                AdSdk.eventChannel()
                    .post(SplashAdState.Loaded(it))
                AdLogger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdLoaded")
            }, onAdShown = {
                AdLogger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdShow")
                AdSdk.eventChannel()
                    .post(SplashAdState.Showing)
                AdLocalCache.splashAdShowTime = System.currentTimeMillis()
                splashAdView.onAdShown()
            }, onAdFinished = {
                AdLogger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdFinished")
                AdSdk.eventChannel().reset()
                splashAdView.onAdFinished()

                finish()
                onSplashAdFinished(this@HotSplashAdLauncherActivity)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdSdk
            .eventChannel().post(SplashAdState.Destroyed)

        // get() returns null if the ad was never loaded or was already collected, so destroy is
        // then skipped.
        splashAdRef.get()?.destroy()
        splashAdRef.clear()
    }
}
