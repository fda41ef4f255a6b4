package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.Window
import android.view.WindowManager

/**
 * The ad pages' window: no title bar, full screen; call before setContentView.
 */
object ActivityWindow {
    @JvmStatic
    fun setup(activity: Activity) {
        // requestWindowFeature throws once content is set, hence the rule to call this before
        // setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun style(activity: Activity) {
        // Sets only the status bar colour, so it can run after the content is set.
        activity.window.statusBarColor = Color.BLACK
    }
}

/** Keeps the splash in portrait. */
fun Activity.fixOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
