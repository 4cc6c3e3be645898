package fr.m6.m6replay.feature.platform

/**
 * Gives the device's maker and model, as "MANUFACTURER|MODEL".
 */
interface DeviceModelProvider {
    fun getDeviceModel(): String
}
