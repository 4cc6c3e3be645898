/*
 * Error handler for user customizer fetches; it discards every throwable it is given.
 */
package config.fetch

internal class UserCustomizerErrorHandler(userId: String) : (Throwable) -> Unit {
    // Errors are ignored.
    override fun invoke(throwable: Throwable) {}
}
