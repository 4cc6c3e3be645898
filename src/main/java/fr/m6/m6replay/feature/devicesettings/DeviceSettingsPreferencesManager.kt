package fr.m6.m6replay.feature.devicesettings

import android.content.Context
import android.content.SharedPreferences

import hu.welnovik.android.rtlmost.R

import javax.inject.Inject

class DeviceSettingsPreferencesManager @Inject constructor(
    private val context: Context
) {
    /**
     * Looked up on every access; the file name comes from a string resource, and MODE_PRIVATE
     * keeps the file private to the app.
     */
    val preferences: SharedPreferences
        get() = context.getSharedPreferences(
            context.getString(R.string.device_settings_file_key),
            Context.MODE_PRIVATE
        )

    var isWidevineL3Limited: Boolean
        get() {
            val key = context.getString(R.string.device_settings_limit_widevine_l3_key)
            // Defaults to false when never set.
            return preferences.getBoolean(key, false)
        }
        set(limited) {
            val key = context.getString(R.string.device_settings_limit_widevine_l3_key)
            // apply() writes to disk asynchronously, but the new value is readable at once.
            preferences.edit().putBoolean(key, limited).apply()
        }

    var allowDownloadOnAllNetworks: Boolean
        get() {
            val key = context.getString(R.string.device_settings_allow_download_on_all_networks_key)
            // Defaults to false when never set.
            return preferences.getBoolean(key, false)
        }
        set(allowed) {
            val key = context.getString(R.string.device_settings_allow_download_on_all_networks_key)
            preferences.edit().putBoolean(key, allowed).apply()
        }
}
