/*
 * Single-method listener that receivers implement to be called back via onRetry.
 */
package resetpasswordview

interface RetryListener {
    fun onRetry()
}
