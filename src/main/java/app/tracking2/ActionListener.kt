package app.tracking2

/**
 * Only the failed and error callbacks carry a Throwable; the rest receive the param or entity id
 * alone. The onEntity* and onDownload* callbacks default to doing nothing.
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
    fun onEntityAdded(entityId: String) {}
    fun onEntityRemoved(entityId: String) {}
    fun onEntityAddRequested(entityId: String) {}
    fun onEntityRemoveRequested(entityId: String) {}
    fun onEntityAddConfirmed(entityId: String) {}
    fun onEntityRemoveConfirmed(entityId: String) {}
    fun onEntityAddCancelled(entityId: String) {}
    fun onEntityRemoveCancelled(entityId: String) {}
    fun onEntityAddFailed(entityId: String, e: Throwable?) {}
    fun onEntityRemoveFailed(entityId: String, throwable: Throwable) {}
    fun onDownloadRequestSuccess(id: String) {}
    fun onDownloadRequestError(id: String) {}
    fun onDownloadPrepareError(id: String, e: java.io.IOException) {}
}
