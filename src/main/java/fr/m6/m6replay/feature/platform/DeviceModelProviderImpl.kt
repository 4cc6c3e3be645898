/*
 * Reports the device model as "MANUFACTURER|MODEL", built once when the instance is created.
 */
package fr.m6.m6replay.feature.platform

import android.os.Build
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import javax.inject.Inject

class DeviceModelProviderImpl @Inject constructor() : DeviceModelProvider {

    /**
     * Unlike the space-separated name in AndroidDeviceNameProvider, a pipe joins the two parts
     * here.
     */
    private val deviceModel = "${Build.MANUFACTURER}|${Build.MODEL}"

    override fun getDeviceModel(): String {
        return deviceModel
    }
}
