package fr.m6.tornado.layout.paging

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

/**
 * Tasks posted to this handler run in order on the main thread.
 */
internal val MAIN_LOOPER_HANDLER: Handler = Handler(Looper.getMainLooper())

// Runs the submitted tasks on the main thread
internal val MAIN_THREAD_EXECUTOR: Executor = Executor { MAIN_LOOPER_HANDLER.post(it) }
