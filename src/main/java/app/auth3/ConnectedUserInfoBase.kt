/*
 * Sealed branch of authenticated user info for connected accounts, passing the type upward.
 */
package app.auth3

import fr.m6.m6replay.feature.authentication.AuthenticationType

sealed class ConnectedUserInfoBase(
	authenticationType: AuthenticationType
) : AuthenticatedUserInfo(authenticationType)
