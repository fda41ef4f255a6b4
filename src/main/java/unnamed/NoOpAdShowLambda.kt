/*
 * Singleton function that takes an Ad and two ints, ignores them, and returns Unit.
 */
package unnamed

import com.welveno.android.ad.core.Ad

object NoOpAdShowLambda : (Ad, Int, Int) -> Unit {
    override fun invoke(ad: Ad, width: Int, height: Int) = Unit
}
