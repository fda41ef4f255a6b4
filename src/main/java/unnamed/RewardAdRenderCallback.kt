/*
 * Adds the reward outcome to the render callback; RewardDispatcher delivers both calls.
 */
package unnamed

import com.welveno.android.ad.core.AdRenderCallback

interface RewardAdRenderCallback : AdRenderCallback {
    fun onReward()

    fun onInvalid(code: Int)
}
