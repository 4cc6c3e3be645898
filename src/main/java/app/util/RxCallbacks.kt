package app.util

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import plugins.RxErrorPlugins

/**
 * Callbacks shared by subscriptions that keep no state of their own.
 */
object RxCallbacks {
    /** Hands a stream's error to the app's error handler. */
    @JvmField
    val ERROR_CONSUMER: Consumer<Throwable> = Consumer { RxErrorPlugins.reportError(it) }

    /** Completion needs no further work. */
    @JvmField
    val EMPTY_ACTION: Action = Functions.EMPTY_ACTION
}
