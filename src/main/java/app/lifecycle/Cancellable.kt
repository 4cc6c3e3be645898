/*
 * Lets a task report whether it is cancelled and cancel it.
 */
package app.lifecycle

interface Cancellable {
    fun isCancelled(): Boolean
    fun cancel()
}
