/*
 * Runs a block on the Android main thread: directly if the caller is already on it, otherwise
 * posted through a Handler bound to the main Looper.
 */
package com.obnomex.shared.mobile.concurrent

import android.os.Handler
import android.os.Looper
import executor.MainThreadExecutor
import javax.inject.Inject

class AndroidMainThreadExecutor @Inject constructor() : MainThreadExecutor {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun runOnMainThread(block: () -> Unit) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            block()
        } else {
            // A posted block runs later, after the current main-thread work ends, not before this
            // call returns.
            mainHandler.post { block() }
        }
    }
}
