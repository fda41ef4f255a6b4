/*
 * A thin wrapper over android.util.Log. log and d both write at debug level, and Default.error
 * logs the throwable's stack trace too.
 */
package unnamed

import android.util.Log

object AdLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    object Default {
        fun error(tag: String, throwable: Throwable, message: String) {
            Log.e(tag, message, throwable)
        }
    }
}
