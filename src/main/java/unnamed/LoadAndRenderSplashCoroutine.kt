package unnamed

import android.app.Activity
import com.welveno.android.ad.core.AdRenderCallback

/**
 * 加载并渲染启动页广告 - 协程版本
 *
 * @param loader 广告加载器
 * @param activity Activity
 * @param onLoaded 广告加载成功回调
 * @param renderer 广告渲染器
 * @param callback 渲染回调
 * @param onFailed 失败回调
 */
suspend fun loadAndRenderSplashAd(
    loader: AdLoader,
    activity: Activity,
    onLoaded: (LocalSplashAd) -> Unit,
    renderer: AdRenderer,
    callback: AdRenderCallback,
    onFailed: () -> Unit
) {
    when (val result = loader.load(activity)) {
        is AdResult.Success -> {
            // The loader must return a LocalSplashAd here; any other ad type throws
            // ClassCastException.
            val ad = result.ad as LocalSplashAd
            // onLoaded runs before rendering starts.
            onLoaded(ad)
            renderer.render(ad, callback)
        }
        is AdResult.Failure -> {
            onFailed()
        }
    }
}
