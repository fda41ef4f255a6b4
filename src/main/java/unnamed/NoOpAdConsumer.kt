/*
 * Singleton one-argument function that ignores the given Ad and returns Unit.
 */
package unnamed

import com.welveno.android.ad.core.Ad

object NoOpAdConsumer : (Ad) -> Unit {
    override fun invoke(ad: Ad) = Unit
}
