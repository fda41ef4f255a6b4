/*
 * Shows a run of splash ads at launch and then hands off to the main screen. onCreate builds the
 * splash view from the SDK factory and collects the view model's init state: PrivacyRequired asks
 * the subclass for a privacy dialog, and Ready starts the ad loop. loadSplashAd shows one ad at a
 * time through AdShower, and each finish destroys that ad, bumps the view model's count and calls
 * loadSplashAd again until the count reaches getSplashAdCount().
 */
package com.welveno.android.ad.core.splash

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.core.splash.SplashAdState.Loaded as AdLoaded
import com.welveno.android.ad.core.splash.SplashAdState.Showing as AdShown
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.system.exitProcess
import unnamed.AdLogger as AdLog
import unnamed.AdShower
import unnamed.Tracker
import unnamed.ActivityWindow as WindowHelper

abstract class SplashAdLauncherActivity : FragmentActivity(), IColdSplash {

    private val splashAdViewModel: SplashAdViewModel by viewModels()
    private var splashAdRef = WeakReference<Ad?>(null)
    private lateinit var splashAdView: SplashAdView

    /**
     * Subclasses override this to show more than one ad in a row; a value of 0 or less skips ads
     * entirely.
     */
    protected open fun getSplashAdCount(): Int {
        return 1
    }

    private fun isLastSplashAd(): Boolean {
        // With the default total of 1 this is true only while the count is 0, so only the final ad
        // in the run counts as last.
        return splashAdViewModel.count == getSplashAdCount() - 1
    }

    private fun loadSplashAd() {
        AdLog.log(
            "CJAdSdk.AdLoad.Splash",
            "loadSplashAd for count ${splashAdViewModel.count}，" +
                    " total ${getSplashAdCount()}"
        )

        // Ends the recursion started in onAdFinished; with a total of 2, counts 0 and 1 show ads
        // and count 2 finishes the splash.
        if (splashAdViewModel.count >= getSplashAdCount()) {
            onSplashAdFinished()
            return
        }

        val adContainer: FrameLayout = splashAdView.adContainer
        AdShower.show(
            this,
            adContainer,
            true,
            onAdLoaded = { ad ->
                AdLog.log("CJAdSdk.AdLoad.Splash", "splash ad loaded ")
                splashAdRef = WeakReference(ad)
                AdSdk.eventChannel().post(AdLoaded(ad))
            },
            onAdShown = {
                AdSdk.eventChannel().post(AdShown)
                AdLocalCache.splashAdShowTime = System.currentTimeMillis()
                AdLog.log("CJAdSdk.AdLoad.Splash", "splash ad showed.")
                if (isLastSplashAd()) {
                    // Only the final ad marks the splash as shown and notifies the view, so
                    // earlier ads in the run do neither.
                    AdShower.markSplashShown(this)
                    splashAdView.onAdShown()
                }
            },
            onAdFinished = {
                AdLog.log("CJAdSdk.AdLoad.Splash", "splash ad finished.")
                splashAdRef.get()?.destroy()
                splashAdRef.clear()
                splashAdViewModel.count++
                loadSplashAd()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowHelper.setup(this)
        super.onCreate(savedInstanceState)
        // Back presses are ignored while the splash is shown
        onBackPressedDispatcher.addCallback { }
        splashAdView = AdSdk.factory().createSplashAdView()
        setContentView(splashAdView.createView(this))
        splashAdView.load()
        collectFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers destruction before the run ends: the channel is reset and any ad still held is
        // destroyed.
        AdSdk.eventChannel().reset()
        splashAdRef.get()?.destroy()
        splashAdRef.clear()
    }

    private fun onSplashAdFinished() {
        AdSdk.eventChannel().reset()
        launchMain()
        finish()
        // overrideActivityTransition exists only from API 34; older versions use
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun collectFlow() {
        lifecycleScope.launch {
            // CREATED keeps collection active until the activity is destroyed, and collectLatest
            // cancels work for an older state when a newer one arrives.
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                //ad initialization
                launch {
                    splashAdViewModel.adInitState().collectLatest { state ->
                        when (state) {
                            is AdSdk.AdInitState.PrivacyRequired -> {
                                showPrivacyDialog(chain = object : PrivacyDialogBlockChain {
                                    override fun onAccept(afterCall: () -> Unit) {
                                        // Consent is stored before afterCall runs, while denial
                                        // ends the process with status 0.
                                        AdLocalCache.isPrivacyAgree = true
                                        afterCall.invoke()
                                    }

                                    override fun onDenied() {
                                        exitProcess(0)
                                    }
                                }, strictMode = AdSdk.factory().config().channel == "003")
                            }

                            is AdSdk.AdInitState.Ready -> {
                                Tracker.report(this@SplashAdLauncherActivity, "launch_splash")
                                loadSplashAd()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    abstract fun showPrivacyDialog(chain: PrivacyDialogBlockChain, strictMode: Boolean)

    /**
     * Called once the ad run ends, just before finish(), to start the next screen.
     */
    abstract fun launchMain()
}
