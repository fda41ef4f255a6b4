/*
 * Shows a loaded ad and reports what happens to it through the callback.
 */
package unnamed

import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback

interface AdRenderer {
    fun render(ad: Ad, callback: AdRenderCallback)
}
