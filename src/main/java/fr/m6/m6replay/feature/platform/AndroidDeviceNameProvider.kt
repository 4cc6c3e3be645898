/*
 * Supplies a human-readable device name. It prefers the global "device_name" setting, then the
 * secure "bluetooth_name" setting, and finally "MANUFACTURER MODEL". The name is computed once per
 * instance, so later changes to those settings are not picked up.
 */
package fr.m6.m6replay.feature.platform

import app.account.DeviceNameProvider
import android.content.Context
import android.os.Build
import android.provider.Settings
import javax.inject.Inject

class AndroidDeviceNameProvider @Inject constructor(
    private val context: Context
) : DeviceNameProvider {

    private val computedDeviceName: String by lazy {
        var sysName: String? = null
        // Each lookup is guarded separately, so a failing read leaves only that source null.
        try {
            sysName = Settings.Global.getString(context.contentResolver, "device_name")
        } catch (_: Exception) {
        }
        var btName: String? = null
        try {
            btName = Settings.Secure.getString(context.contentResolver, "bluetooth_name")
        } catch (_: Exception) {
        }
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val modelName = "$manufacturer $model"
        // For example, with an empty system name and a Bluetooth name "Living room", the result is
        // "Living room".
        sysName.takeUnless { it.isNullOrEmpty() }
            ?: btName.takeUnless { it.isNullOrEmpty() }
            ?: modelName
    }

    override fun getDeviceName(): String = computedDeviceName
}
