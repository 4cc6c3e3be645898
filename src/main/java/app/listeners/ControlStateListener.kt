package app.listeners

/**
 * Told whether an operation succeeded; `app.callbacks3.CallbackRunner` reports to it.
 */
interface ControlStateListener {
    fun onSuccess()
    fun onFailure()
}
