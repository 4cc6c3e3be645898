/*
 * Keeps device-setting flags as booleans in a private SharedPreferences file whose name and keys
 * are string resources. Every read or write resolves the file and the key again through the
 * Context. A flag that was never written reads as false.
 */
package fr.m6.m6replay.feature.devicesettings

import android.content.Context
import android.content.SharedPreferences

import hu.welnovik.android.rtlmost.R

import javax.inject.Inject

class DeviceSettingsPreferencesManager @Inject constructor(
    private val context: Context
) {
    val preferences: SharedPreferences
        get() = context.getSharedPreferences(
            context.getString(R.string.device_settings_file_key),
            Context.MODE_PRIVATE
        )

    var isWidevineL3Limited: Boolean
        get() = readFlag(R.string.device_settings_limit_widevine_l3_key)
        set(limited) = writeFlag(R.string.device_settings_limit_widevine_l3_key, limited)

    var allowDownloadOnAllNetworks: Boolean
        get() = readFlag(R.string.device_settings_allow_download_on_all_networks_key)
        set(allowed) = writeFlag(R.string.device_settings_allow_download_on_all_networks_key, allowed)

    private fun readFlag(keyRes: Int): Boolean = preferences.getBoolean(context.getString(keyRes), false)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * that follows already sees the new value.
     */
    private fun writeFlag(keyRes: Int, value: Boolean) {
        preferences.edit().putBoolean(context.getString(keyRes), value).apply()
    }
}
