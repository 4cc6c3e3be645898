/*
 * Supplies the current authentication state; the holder resolves an implementation through
 * Toothpick.
 */
package app.auth3

interface AuthenticationStateSource {
	fun getState(): AuthenticationState
}
