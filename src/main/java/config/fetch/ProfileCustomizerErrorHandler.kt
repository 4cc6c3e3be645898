/*
 * Error handler for profile customizer fetches; it discards every throwable it is given.
 */
package config.fetch

internal class ProfileCustomizerErrorHandler(profileId: String) : (Throwable) -> Unit {
    // Errors are ignored.
    override fun invoke(throwable: Throwable) {}
}
