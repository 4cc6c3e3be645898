/*
 * Runs an action on the Android main thread: inline when the caller is already on it, otherwise
 * posted to a main-looper handler and run later.
 */
package fr.m6.m6replay.concurrent

import android.os.Handler
import android.os.Looper
import app.action.CallbackRegistry
import javax.inject.Inject

class AndroidMainThreadExecutor @Inject constructor() : CallbackRegistry {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun whenReady(action: () -> Unit) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            action()
        } else {
            mainHandler.post(action)
        }
    }
}
