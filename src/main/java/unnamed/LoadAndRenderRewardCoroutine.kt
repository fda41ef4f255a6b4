package unnamed

import android.app.Activity
import com.welveno.android.ad.core.AdRenderCallback

/**
 * 加载并渲染激励视频 - 协程版本
 *
 * @param loader 广告加载器
 * @param activity Activity
 * @param renderer 广告渲染器
 * @param callback 渲染回调
 * @param onShown 加载结果码为 200 时的回调
 * @param onFailed 失败回调（包含错误码）
 */
suspend fun loadAndRenderRewardAd(
    loader: AdLoader,
    activity: Activity,
    renderer: AdRenderer,
    callback: AdRenderCallback,
    onShown: () -> Unit,
    onFailed: (Int) -> Unit
) {
    when (val result = loader.load(activity)) {
        is AdResult.Success -> {
            // The loader must return a RewardAd here; any other ad type throws ClassCastException.
            val ad = result.ad as RewardAd
            renderer.render(ad, callback)
        }
        is AdResult.Failure -> {
            when (result.code) {
                // A failure with code 200 calls onShown instead of onFailed, so onFailed never
                // receives 200.
                200 -> {
                    onShown()
                }
                else -> {
                    onFailed(result.code)
                }
            }
        }
    }
}
