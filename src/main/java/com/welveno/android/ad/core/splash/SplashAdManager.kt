/*
 * Tracks the app's top activity through activity lifecycle callbacks and, through the process
 * lifecycle, tries a splash ad each time the app comes to the foreground. A private state flow
 * guards against overlap: startSplashAd does nothing while the state is Loading or Showing, and
 * otherwise defers to a coroutine that checks the top activity and either loads or closes. The top
 * activity is recorded only after registerActivityCallbacks, and foreground entries call
 * startSplashAd only after bindToLifecycle. The state moves to Loading and Closed here, to Idle
 * when a cold splash is created, and to any other value through updateSplashAdState.
 */
package com.welveno.android.ad.core.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AdLogger
import java.lang.ref.WeakReference

@RestrictTo(RestrictTo.Scope.LIBRARY)
class SplashAdManager : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Starts as Idle; only Loading and Showing block startSplashAd, so Idle and Closed both let a
     * new attempt run.
     */
    private val _splashAdStateFlow = MutableStateFlow<SplashAdState>(SplashAdState.Idle)

    /**
     * Lazy, so the process lifecycle owner is read only when startSplashAd first launches work.
     */
    private val appScope: LifecycleCoroutineScope by lazy { ProcessLifecycleOwner.get().lifecycleScope }

    /**
     * Weak, so an activity can still be collected while held; empty at first, so lookups give null
     * until an activity starts.
     */
    private var currentActivityRef = WeakReference<Activity>(null)

    /**
     * Gives null once the activity is collected or after any onActivityDestroyed has cleared the
     * reference.
     */
    fun getTopActivity(): Activity? {
        return currentActivityRef.get()
    }

    /**
     * Gives false when no activity is recorded.
     */
    private fun isColdLaunch(): Boolean {
        return currentActivityRef.get() is IColdSplash
    }

    private fun canShowSplashAd(activity: Activity): Boolean {
        // The cold splash screen always shows; other activities defer to the local cache rule.
        if (activity is IColdSplash) return true
        return AdLocalCache.canShowSplashAd()
    }

    private fun loadSplashAd(activity: Activity) {
        _splashAdStateFlow.value = SplashAdState.Loading

        // Cold launch means the recorded top activity is the cold splash screen, which shows the
        // ad itself, so only warm launches start a separate launcher activity.
        val coldLaunch = isColdLaunch()

        AdLogger.log("CJAdSdk.AdLoad.Splash", "SplashAdManager start to loadSplashAd , coldLaunch $coldLaunch , from activity ${activity.javaClass.name}")

        if (!coldLaunch) {
            // 热启动的时候，需要启动一个新的Activity来展示开屏
            val intent = Intent(activity, HotSplashAdLauncherActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    fun registerActivityCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }


    fun startSplashAd() {

        if (_splashAdStateFlow.value == SplashAdState.Loading) {
            AdLogger.log("CJAdSdk.AdLoad.Splash", "Splash is loading , skip load.")
            return
        }
        if (_splashAdStateFlow.value == SplashAdState.Showing) {
            AdLogger.log("CJAdSdk.AdLoad.Splash", "Splash is showing , skip load.")
            return
        }

        // The activity is read inside the coroutine, when it runs. With no activity, or when the
        // cache refuses, the state becomes Closed, so the next foreground entry tries again.
        appScope.launch {
            val activity = currentActivityRef.get()
            if (activity != null) {
                val canShow = canShowSplashAd(activity)
                if (canShow) {
                    loadSplashAd(activity)
                } else {
                    close()
                }
            } else {
                close()
            }
        }

    }

    /**
     * 用来更新 splashAdState 的状态
     */
    fun updateSplashAdState(newState: SplashAdState) {
        // Takes any state without checks; for example, setting Showing makes every startSplashAd
        // return early until the state changes again.
        _splashAdStateFlow.value = newState
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is IColdSplash) {
            AdLogger.log("CJAdSdk.AdLoad.Splash", "code splash launch, set splashAdState to Idle")
            // A new cold splash screen resets the state so a stale Loading or Showing from an
            // earlier run cannot block startSplashAd.
            _splashAdStateFlow.value = SplashAdState.Idle
        }
        AdLogger.log("CJAdSdk.AdLoad.Splash", "onActivityCreated ${activity.javaClass.name}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference whichever activity was destroyed, so it stays empty until the next
        // start or resume.
        currentActivityRef.clear()
        AdLogger.log("CJAdSdk.AdLoad.Splash", "onActivityDestroyed ${activity.javaClass.name}")
    }

    override fun onActivityPaused(activity: Activity) {
        AdLogger.log("CJAdSdk.AdLoad.Splash", "onActivityPaused ${activity.javaClass.name}")
    }

    override fun onActivityResumed(activity: Activity) {
        // Start and resume both record the activity, so the most recent of either wins.
        currentActivityRef = WeakReference(activity)
        AdLogger.log("CJAdSdk.AdLoad.Splash", "onActivityResumed ${activity.javaClass.name}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AdLogger.log("CJAdSdk.AdLoad.Splash", "onActivitySaveInstanceState ${activity.javaClass.name}")
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        AdLogger.log("CJAdSdk.AdLoad.Splash", "onActivityStarted ${activity.javaClass.name}")
    }

    override fun onActivityStopped(activity: Activity) {
        AdLogger.log("CJAdSdk.AdLoad.Splash", "onActivityStopped ${activity.javaClass.name}")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AdLogger.log("CJAdSdk.AdLoad.Splash", "app enter from background, onStart")
        // Process onStart also fires on first launch. Tracing a cold launch: the cold splash is
        // created (Idle), then started (recorded), then this call sets Loading and starts no
        // launcher activity.
        startSplashAd()
    }

    // 监听应用进程的前后台切换
    fun bindToLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun close() {
        // Closed does not block startSplashAd, so a later foreground entry can load again.
        _splashAdStateFlow.value = SplashAdState.Closed
    }


}
