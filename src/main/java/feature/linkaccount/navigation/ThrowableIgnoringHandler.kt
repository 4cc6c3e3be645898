/*
 * Error callback that does nothing with the throwable it receives.
 */
package feature.linkaccount.navigation

object ThrowableIgnoringHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Ignore error
    }
}
