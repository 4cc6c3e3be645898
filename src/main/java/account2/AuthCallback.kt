/*
 * Callbacks for an auth flow ending in error, failure, completion or cancellation.
 */
package account2

interface AuthCallback {
    fun onError(throwable: Throwable)
    fun onFailure(throwable: Throwable)
    fun onComplete()
    fun onCancel()
}
