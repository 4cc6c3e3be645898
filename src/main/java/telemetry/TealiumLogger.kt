package telemetry

import android.util.Log

/**
 * Logs the Tealium client's warnings and errors to logcat. A caller may pass its own tag;
 * otherwise [TAG] is used.
 */
object TealiumLogger {
    const val TAG = "Tealium"

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
