/*
 * Device user info; the prefixed uid defaults to "deviceid-" plus the uid, so abc becomes
 * deviceid-abc.
 */
package fr.m6.m6replay.feature.authentication

data class DeviceAuthenticatedUserInfo(override val uid: String, override val prefixedUid: String = "deviceid-$uid")
    : AuthenticatedUserInfo(AuthenticationType.Device)
