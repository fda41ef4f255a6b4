/*
 * Keeps the SDK's shared state: an init state flow, a lazily made repository and bid floor
 * manager, and one SplashAdManager. init wires AdConfigHolder, the local cache and the splash
 * manager's callbacks. It then launches three coroutines on AdConfigHolder's scope, for GroMore,
 * the initial work and the state observer. initGroMore moves initState to Success or Failure. The
 * two OAID loaders turn callbacks into suspending calls, and SplashAdEvents forwards splash states
 * to the manager.
 */
package com.welveno.android.ad.core

import android.app.Application
import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.welveno.android.ad.core.splash.SplashAdManager
import com.welveno.android.ad.core.splash.SplashAdState
import com.welveno.android.ad.core.splash.SplashAdView
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import com.welveno.android.ad.repository.model.AdConfigBean
import gromore.GroMoreSdk
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AdInitConfig
import unnamed.AdRepository
import unnamed.AdRepositoryImpl
import unnamed.Result

/**
 * The SDK's entry: the host app calls init from its Application.
 */
object AdSdk {

  /**
   * initGroMore sets Success or Failure; SplashAdViewModel turns those into Ready and turns
   * missing consent into PrivacyRequired.
   */
  sealed class AdInitState {
    object Idle : AdInitState()
    object PrivacyRequired : AdInitState()
    object Ready : AdInitState()
    object Success : AdInitState()
    data class Failure(val reason: String) : AdInitState()
  }

  val initState = MutableStateFlow<AdInitState>(AdInitState.Idle)

  val repository: AdRepository by lazy { AdRepositoryImpl() }

  val bidFloatManager: BidFloatManager by lazy(AdConfigHolder.BidFloatManagerProvider)

  private val splashAdManager = SplashAdManager()

  fun init(application: Application, config: AdInitConfig) {
    AdConfigHolder.init(application, config)
    AdLocalCache.init()
    splashAdManager.registerActivityCallbacks(application)
    splashAdManager.bindToLifecycle()
    val scope = AdConfigHolder.LifecycleScopeProvider()
    scope.launch { AdConfigHolder.AwaitInitGroMoreWorker(application, config)() }
    scope.launch { AdConfigHolder.DoInitialWorker(application, config)() }
    scope.launch { AdConfigHolder.InitStateObserverJob() }
  }

  fun initGroMore(context: Context, config: AdInitConfig) {
    // A null failure reason becomes an empty string in Failure.
    GroMoreSdk.init(context, config.groMoreAppId) { success, reason ->
      initState.value = if (success) AdInitState.Success else AdInitState.Failure(reason.orEmpty())
    }
  }

  /** The switch config from the ad server; a successful reply always carries its config. */
  @Suppress("UNCHECKED_CAST")
  fun loadAdSwitch(context: Context): Flow<Result<AdConfigBean>> =
    repository.loadAdSwitchV4() as Flow<Result<AdConfigBean>>

  /**
   * Resumes with whatever OAID the helper's callback passes, possibly null; the start time goes to
   * the callback object.
   */
  suspend fun loadOaidFromSdk(context: Context): String? = suspendCoroutine {
    OaidHelper(AdConfigHolder.OaidHelperCallback(System.currentTimeMillis(), it)).getDeviceIds(context)
  }

  suspend fun loadOaidFromUmeng(context: Context, appKey: String): String? = suspendCoroutine {
    UMConfigure.preInit(context, appKey, AdConfigHolder.config.channel)
    UMConfigure.getOaid(context, AdConfigHolder.UmengOaidCallback(System.currentTimeMillis(), it))
  }

  /** Hands the splash screens' states to the SplashAdManager. */
  fun eventChannel() = SplashAdEvents

  object SplashAdEvents {
    /**
     * Every state, including Idle from reset, goes through updateSplashAdState on the single
     * manager.
     */
    fun post(state: SplashAdState) = splashAdManager.updateSplashAdState(state)

    fun reset() = splashAdManager.updateSplashAdState(SplashAdState.Idle)
  }

  fun factory() = Factory

  object Factory {
    /**
     * Each call makes a new view through the host's splashAdView factory, which by default is a
     * plain SplashAdView.
     */
    fun createSplashAdView(): SplashAdView = AdConfigHolder.config.splashAdView()

    fun config(): AdInitConfig = AdConfigHolder.config
  }
}
