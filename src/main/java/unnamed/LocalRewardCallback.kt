/*
 * Adapts reward render events to two lambdas: a reward, or an invalid code of 200, calls
 * onRewarded, and any other invalid code goes to onFailed.
 */
package unnamed

import com.welveno.android.ad.core.Ad

class LocalRewardCallback(
    private val onRewarded: () -> Unit,
    private val onFailed: (Int) -> Unit,
) : RewardAdRenderCallback {

    override fun onReward() {
        onRewarded()
    }

    override fun onAdClosed(ad: Ad) {
    }

    override fun onInvalid(code: Int) {
        if (code == 200) {
            onRewarded()
        } else {
            onFailed(code)
        }
    }
}
