package settings

import android.content.SharedPreferences

/**
 * Gives the shared preferences that hold the device's player settings.
 */
interface DeviceSettingsPreferencesRepository {
    fun getDeviceSettingsPreferences(): SharedPreferences
}
