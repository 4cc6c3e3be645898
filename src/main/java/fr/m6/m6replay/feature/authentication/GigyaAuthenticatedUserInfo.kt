/*
 * Connected Gigya user info whose prefixed uid defaults to the plain uid.
 */
package fr.m6.m6replay.feature.authentication

data class GigyaAuthenticatedUserInfo(override val uid: String, override val prefixedUid: String = uid) : ConnectedAuthenticationUserInfo(AuthenticationType.Gigya)
