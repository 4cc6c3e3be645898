/*
 * Error callback that discards every Throwable it receives and takes no action.
 */
package app.completeaccount.presentation

object CompleteAccountErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Errors are ignored
    }
}
