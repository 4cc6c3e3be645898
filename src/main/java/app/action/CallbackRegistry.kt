/*
 * Declares one hook for registering a no-argument callback through whenReady.
 */
package app.action

interface CallbackRegistry {

    fun whenReady(callback: () -> Unit)
}
