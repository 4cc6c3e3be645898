package fr.m6.m6replay.feature.platform

/**
 * Gives the identifier that the servers know this device by.
 */
interface DeviceIdProvider {
    fun getDeviceId(): String

    /** The same identifier, with the "deviceid-" prefix. */
    fun getPrefixedDeviceId(): String
}
