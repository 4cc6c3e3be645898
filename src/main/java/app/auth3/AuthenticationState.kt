/*
 * Sealed root of authentication states: either unauthenticated or authenticated user info.
 */
package app.auth3

sealed class AuthenticationState
