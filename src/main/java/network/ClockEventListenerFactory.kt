package network

import android.util.Log
import app.timing.ClockRepository
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

/**
 * Gives each HTTP call a listener that dates it on the app's clock ([ClockRepository], synced with
 * the server) rather than the device's: the call's start is taken when it begins, and its length
 * is logged when it ends or fails.
 */
class ClockEventListenerFactory(private val clockRepository: ClockRepository) : EventListener.Factory {

    override fun create(call: Call): EventListener = ClockEventListener(clockRepository)

    private class ClockEventListener(private val clockRepository: ClockRepository) : EventListener() {
        private var startMillis = 0L

        override fun callStart(call: Call) {
            startMillis = clockRepository.currentTimeMillis()
        }

        override fun callEnd(call: Call) {
            log(call, null)
        }

        override fun callFailed(call: Call, ioe: IOException) {
            log(call, ioe)
        }

        private fun log(call: Call, error: IOException?) {
            val now = clockRepository.currentTimeMillis()
            Log.d(TAG, "${call.request().url} started at $startMillis took ${now - startMillis} ms" +
                    (error?.let { " and failed: $it" } ?: ""))
        }
    }

    private companion object {
        const val TAG = "ClockEventListener"
    }
}
