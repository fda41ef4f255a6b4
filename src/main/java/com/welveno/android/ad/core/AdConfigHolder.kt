/*
 * Holds the ad SDK's process-wide state and the callable objects that drive its startup. Call init
 * before reading context() or config, because both are lateinit. AwaitInitGroMoreWorker merges the
 * remote ad switch with the privacy-consent flow. It hands each pair to ConfigSwitchHandler, which
 * either starts GroMore or parks init at Idle. InitStateObserverJob watches AdSdk.initState and
 * starts the bid-float manager on success. DoInitialWorker and the two OAID callbacks fetch an
 * OAID, cache it and feed it to reporting.
 */
package com.welveno.android.ad.core

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import com.welveno.android.ad.repository.model.AdConfigBean
import com.umeng.commonsdk.listener.OnGetOaidListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import unnamed.AdInitConfig
import unnamed.AdLogger
import unnamed.GlideImageLoader
import unnamed.ReportHelper
import unnamed.Result

/**
 *  广告初始化
 */
object AdConfigHolder {

  private lateinit var appContext: Context

  /** The host's AdInitConfig, as AdSdk.init was given it. */
  lateinit var config: AdInitConfig
    private set

  /**
   * Built on first access through GlideImageLoaderFactory; the default lazy mode synchronizes that
   * first creation.
   */
  val imageLoader: GlideImageLoader by lazy(GlideImageLoaderFactory)

  fun context(): Context = appContext

  fun init(context: Context, config: AdInitConfig) {
    // Keeps the application context rather than the one passed in, so this singleton does not hold
    // a shorter-lived context such as an Activity.
    appContext = context.applicationContext
    this.config = config
  }

  /* ----------  下面是辅助 class/object  ---------- */

  object LifecycleScopeProvider : () -> LifecycleCoroutineScope by {
    /**
     * The lambda runs on every invoke, so the process lifecycle scope is looked up each time
     * rather than cached.
     */
    ProcessLifecycleOwner.get().lifecycleScope
  }

  object GlideImageLoaderFactory : () -> GlideImageLoader by { GlideImageLoader() }

  object BidFloatManagerProvider : () -> BidFloatManager by { BidFloatManager() }

  object ConfigSwitchMapper {
    /**
     * Puts privacy consent first, so the handler reads it as data.first and the switch result as
     * data.second.
     */
    suspend operator fun invoke(
      switchResult: Result<AdConfigBean>,
      privacyAgree: Boolean
    ): Pair<Boolean, Result<AdConfigBean>> =
      privacyAgree to switchResult
  }

  class ConfigSwitchHandler(private val context: Context, private val config: AdInitConfig) {
    suspend operator fun invoke(data: Pair<Boolean, Result<AdConfigBean>>) {
      val privacyAgree = data.first
      val switchConfig = data.second
      // Only Success and Error are handled; any other Result value leaves the init state
      // untouched.
      if (switchConfig is Result.Success) {
        // 远端配置
        AdLogger.d("CJAdSdk.Init", "ad switch load success, privacy agreed $privacyAgree ")
        if (privacyAgree) {
          AdSdk.initGroMore(context, config)
        } else {
          // Without consent, GroMore is still started unless the cache reports compliance, in
          // which case init stops at Idle.
          if (AdConfigCache.isCompliant()) {
            AdSdk.initState.value = AdSdk.AdInitState.Idle
          } else {
            AdSdk.initGroMore(context, config)
          }
        }
      } else if (switchConfig is Result.Error) {
        // 本地配置
        AdLogger.d("CJAdSdk.Init", "ad switch load error ,use default config to init, privacy agreed $privacyAgree")
        // Saves the built-in default config before choosing how to init, since no remote config
        // arrived.
        AdConfigBean.defaultConfig().save()
        if (privacyAgree) {
          AdSdk.initGroMore(context, config)
        } else {
          if (AdConfigCache.isCompliant()) {
            AdSdk.initState.value = AdSdk.AdInitState.Idle
          } else {
            AdSdk.initGroMore(context, config)
          }
        }
      }
    }
  }

  class AwaitInitGroMoreWorker(private val context: Context, private val config: AdInitConfig) {
    suspend operator fun invoke() {
      // combine emits only after both flows have produced a value. collectLatest cancels a handler
      // that is still running when either flow emits again, so only the newest switch/consent pair
      // is acted on.
      combine(
        AdSdk.loadAdSwitch(context),
        AdLocalCache.privacyAgreeFlow,
        ConfigSwitchMapper::invoke
      ).collectLatest(ConfigSwitchHandler(context, config)::invoke)
    }
  }

  class OaidHelperCallback(
    private val startTime: Long,
    private val continuation: Continuation<String?>
  ) :
    OaidHelper.OaidCallback {
    override fun getOaidCallBack(oaid: String?) {
      if (!oaid.isNullOrEmpty()) {
        AdLocalCache.setOaid(oaid)
        AdLogger.d("CJAdSdk.Init", "load oaid success from SDK, value : $oaid, cost ${System.currentTimeMillis() - startTime}")
      }
      // Resumes even with a null or empty OAID, so the awaiting loader is not left suspended; only
      // non-empty values are cached.
      continuation.resume(oaid)
    }
  }

  class UmengOaidCallback(
    private val startTime: Long,
    private val continuation: Continuation<String?>
  ) : OnGetOaidListener {
    /**
     * Same contract as OaidHelperCallback, for the Umeng OAID source.
     */
    override fun onGetOaid(oaid: String?) {
      if (!oaid.isNullOrEmpty()) {
        AdLocalCache.setOaid(oaid)
        AdLogger.d("CJAdSdk.Init", "load oaid success from UM, value : $oaid, cost ${System.currentTimeMillis() - startTime}")
      }
      continuation.resume(oaid)
    }
  }

  class DoInitialWorker(private val context: Context, private val config: AdInitConfig) {
    suspend operator fun invoke() {
      // 获取OAID
      var oaid = AdSdk.loadOaidFromSdk(context)
      // Umeng is asked only when the SDK yields null or empty. For example, if the SDK returns "",
      // the Umeng lookup runs with config.appKey.
      if (oaid.isNullOrEmpty()) {
        oaid = AdSdk.loadOaidFromUmeng(context, config.appKey)
      }
      // Reporting is set up only with a usable OAID, and setOaid runs before initialize and
      // report.
      if (!oaid.isNullOrEmpty()) {
        ReportHelper.setOaid(oaid)
        ReportHelper.initialize()
        ReportHelper.report()
      }
    }
  }

  object InitStateCollector {
    /**
     * Other states, such as Idle, are ignored here.
     */
    suspend operator fun invoke(state: AdSdk.AdInitState) {
      if (state is AdSdk.AdInitState.Success) {
        AdLogger.d("CJAdSdk.Init", "AdSdk init success. ")
        AdSdk.bidFloatManager.start()
      } else if (state is AdSdk.AdInitState.Failure) {
        AdLogger.e("CJAdSdk.Init", state.reason)
      }
    }
  }

  object InitStateObserverJob {
    suspend operator fun invoke() {
      // Suspends while initState is collected; a newer state cancels a handler run that has not
      // finished.
      AdSdk.initState.collectLatest(InitStateCollector::invoke)
    }
  }
}
