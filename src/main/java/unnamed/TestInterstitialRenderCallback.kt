/*
 * Render callback that passes only show and close events to the given lambdas, calling each
 * directly on the caller's thread without switching threads.
 */
package unnamed

import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback

class TestInterstitialRenderCallback(
    private val onShown: () -> Unit,
    private val onClosed: () -> Unit
) : AdRenderCallback {

    override fun onAdShow(ad: Ad, width: Int, height: Int) {
        onShown()
    }

    override fun onAdClosed(ad: Ad) {
        onClosed()
    }
}
