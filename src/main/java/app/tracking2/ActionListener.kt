package app.tracking2

/**
 * Only onActionFailed and onActionError carry a Throwable; the rest receive the param string
 * alone.
 */
interface ActionListener {
    fun onActionRequested(param: String)
    fun onActionStarted(param: String)
    fun onActionConfirmed(param: String)
    fun onActionCancelled(param: String)
    fun onActionCompleted(param: String)
    fun onActionFailed(param: String, error: Throwable)
    fun onActionSkipped(param: String)
    fun onActionRetried(param: String)
    fun onActionDismissed(param: String)
    fun onActionError(param: String, error: Throwable)
}
