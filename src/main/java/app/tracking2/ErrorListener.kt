/*
 * Declares error and warning callbacks plus start and finish hooks, where only onStarted defaults
 * to an empty body.
 */
package app.tracking2

interface ErrorListener {
    fun onError(error: Throwable)
    fun onWarning(error: Throwable)
    fun onStart()
    fun onFinish()
    fun onStarted() {}
}
