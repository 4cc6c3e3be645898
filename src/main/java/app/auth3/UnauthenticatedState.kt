/*
 * Singleton state meaning no user is authenticated; match it by identity or type.
 */
package app.auth3

object UnauthenticatedState : AuthenticationState()
