/*
 * Authenticated state variant that carries a uid, a prefixed uid and the authentication type.
 */
package app.auth3

import fr.m6.m6replay.feature.authentication.AuthenticationType

sealed class AuthenticatedUserInfo(
	val authenticationType: AuthenticationType
) : AuthenticationState() {
	abstract val uid: String
	abstract val prefixedUid: String
}
