/*
 * Loads one ad for an activity and returns either the ad or a failure code.
 */
package unnamed

import android.app.Activity

interface AdLoader {
    suspend fun load(activity: Activity): AdResult
}
