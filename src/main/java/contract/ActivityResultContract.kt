package contract

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Create an intent that can be used to start an Activity for result.
     *
     * @param context a Context.
     * @param input the input specifying the computation to be performed.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returns a result that can be obtained without launching the Activity,
     * or null when the Activity has to be launched.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    /**
     * Convert the result code and intent returned by the Activity to [O].
     *
     * @param resultCode returned by the activity result API.
     * @param intent optional returned by the activity result API.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Used by [getSynchronousResult] to wrap the result of the contract.
     */
    class SynchronousResult<T> internal constructor(val value: T)
}
