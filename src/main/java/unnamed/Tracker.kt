package unnamed

import android.content.Context

/**
 * Tracks the app's events in the SDK's log.
 */
object Tracker {
    fun report(context: Context, event: String) {
        // Only logged, under tag CJAdSdk.Track. Tests read that tag.
        AdLogger.i("CJAdSdk.Track", "$event (${context.packageName})")
    }
}
