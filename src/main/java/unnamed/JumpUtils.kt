package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welveno.android.ad.activity.AdWebViewActivity

/**
 * Opens an ad's link: jump type "1" in the SDK's landing page, any other in the system.
 */
object JumpUtils {
    const val JUMP_IN_APP = "1"

    fun jumpTo(context: Context, jumpType: String, jumpUrl: String) {
        // An empty link opens nothing, whatever the jump type.
        if (jumpUrl.isEmpty()) return
        if (jumpType == JUMP_IN_APP) {
            AdWebViewActivity.Companion().launch(context, jumpUrl)
        } else {
            // NEW_TASK lets a context that is not an activity start the system handler.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
