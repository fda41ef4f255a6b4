package unnamed

import android.app.Activity
import android.app.AlertDialog

/**
 * Asks why the ad is unwanted; any answer is logged and then onFeedback runs.
 */
object AdFeedbackDialog {
    private val reasons = arrayOf("不感兴趣", "内容重复", "内容低俗")

    fun show(activity: Activity, onFeedback: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("反馈")
            .setItems(reasons) { _, which ->
                AdLogger.i("CJAdSdk.Feedback", reasons[which])
                // which is the tapped index into reasons. Every choice runs onFeedback. Dismissing
                // the dialog without a choice runs nothing.
                onFeedback()
            }
            .show()
    }
}
