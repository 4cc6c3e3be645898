/*
 * Authenticated user info for device authentication, requiring both the uid and the prefixed uid
 * explicitly.
 */
package app.auth3

import fr.m6.m6replay.feature.authentication.AuthenticationType

data class DeviceAuthenticatedUserInfo(override val uid: String, override val prefixedUid: String) :
	AuthenticatedUserInfo(AuthenticationType.Device)
