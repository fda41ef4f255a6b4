package com.welveno.android.ad.core.splash

import androidx.lifecycle.ViewModel
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.AdSdk.AdInitState
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class SplashAdViewModel : ViewModel() {

    /** How many splash ads this cold start has shown. */
    var count = 0

    /** Without consent the host must ask for it; once init has decided, the splash goes on. */
    fun adInitState(): Flow<AdInitState> =
        combine(AdSdk.initState, AdLocalCache.privacyAgreeFlow) { state, privacyAgree ->
            when {
                // Missing consent wins over every init state, even Success.
                !privacyAgree -> AdInitState.PrivacyRequired
                // Success and Failure both become Ready, so the splash goes on whether or not
                // GroMore started. distinctUntilChanged drops a repeated Ready.
                state is AdInitState.Success || state is AdInitState.Failure -> AdInitState.Ready
                else -> state
            }
        }.distinctUntilChanged()
}
