/*
 * One load's outcome: the ad, or an error code with an optional message.
 */
package unnamed

import com.welveno.android.ad.core.Ad

sealed class AdResult {
    data class Success(val ad: Ad) : AdResult()
    data class Failure(val code: Int, val message: String?) : AdResult()
}
