package com.welveno.android.ad.core.splash

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * The splash screen's view: the SDK shows each splash ad in adContainer. A host may extend it
 * with its own layout and hooks and hand it in through AdInitConfig.splashAdView.
 */
open class SplashAdView {
    /**
     * Set by createView; reading it before then throws. A subclass that overrides createView must
     * set it.
     */
    lateinit var adContainer: FrameLayout
        protected set

    open fun createView(activity: Activity): View = FrameLayout(activity).also { adContainer = it }

    /** Called when the splash starts to load its ad. */
    open fun load() {}

    /** Called when the last splash ad is on screen. */
    open fun onAdShown() {}

    /** Called when the hot splash ad is over. */
    open fun onAdFinished() {}
}
