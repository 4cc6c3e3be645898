/*
 * Connected user info tagged with the Gigya authentication type; the prefixed uid defaults to the
 * plain uid when omitted.
 */
package app.auth3

import fr.m6.m6replay.feature.authentication.AuthenticationType

data class ConnectedAuthenticationUserInfo @JvmOverloads constructor(
	override val uid: String,
	override val prefixedUid: String = uid,
) : ConnectedUserInfoBase(AuthenticationType.Gigya)
