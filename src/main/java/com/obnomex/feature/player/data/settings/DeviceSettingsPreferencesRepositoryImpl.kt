/*
 * Returns the device settings SharedPreferences, a private file whose name comes from a string
 * resource and is looked up again on every call.
 */
package com.obnomex.feature.player.data.settings

import android.content.Context
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import settings.DeviceSettingsPreferencesRepository

class DeviceSettingsPreferencesRepositoryImpl @Inject constructor(
  private val context: Context
) : DeviceSettingsPreferencesRepository {
  override fun getDeviceSettingsPreferences() =
    context.getSharedPreferences(
      context.getString(R.string.device_settings_file_key),
      Context.MODE_PRIVATE
    )
}
