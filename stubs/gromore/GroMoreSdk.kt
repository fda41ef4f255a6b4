// Stand-in for GroMore, the ad network SDK that AdSdk.initGroMore starts (an ad service: not
// rebuilt); see README.md, "Stand-ins". It initialises on the main thread and answers success for
// an app id, failure without one.
package gromore

import android.content.Context
import android.os.Handler
import android.os.Looper

object GroMoreSdk {
    var isInitialized = false
        private set

    fun init(context: Context, appId: String, callback: (success: Boolean, reason: String?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            isInitialized = appId.isNotEmpty()
            callback(isInitialized, if (isInitialized) null else "GroMore app id is empty")
        }
    }
}
