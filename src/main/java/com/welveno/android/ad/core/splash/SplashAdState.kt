/*
 * The steps of one splash ad, which SplashAdEvents hands to the SplashAdManager; only Loaded
 * carries its ad.
 */
package com.welveno.android.ad.core.splash

import com.welveno.android.ad.core.Ad

sealed class SplashAdState {
    object Idle : SplashAdState()
    object Loading : SplashAdState()
    object Showing : SplashAdState()
    object Closed : SplashAdState()
    data class Loaded(val ad: Ad) : SplashAdState()
    object Destroyed : SplashAdState()
}
