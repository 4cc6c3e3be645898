package app.ui

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process

object ThreadHandlers {

    // Background thread handler with high priority
    val backgroundHandler: Handler =
        HandlerThread(javaClass.name, Process.THREAD_PRIORITY_FOREGROUND).apply {
            // Started before its looper is read; an unstarted HandlerThread has no looper yet.
            start()
        }.looper.run { Handler(this) }

    // Main thread handler
    val mainHandler: Handler = Handler(Looper.getMainLooper())
}
