/*
 * Pairs an authentication type with a payload string; Java callers may omit the payload.
 */
package app.auth3

import fr.m6.m6replay.feature.authentication.AuthenticationType

class AuthenticationRequest @JvmOverloads constructor(
	val authenticationType: AuthenticationType,
	val payload: String = ""
)
