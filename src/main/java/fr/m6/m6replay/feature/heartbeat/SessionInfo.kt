/*
 * Session identity, tagged "gigya" or "deviceid" in type.
 */
package fr.m6.m6replay.feature.heartbeat

sealed class SessionInfo(val type: String) {

    abstract val uid: String

    data class GigyaSessionInfo(override val uid: String) : SessionInfo("gigya")

    data class DeviceSessionInfo(override val uid: String) : SessionInfo("deviceid")
}
