/*
 * Persists the player brightness as one float in the app's default SharedPreferences, which are
 * opened once when this object is built.
 */
package com.obnomex.feature.player.data.settings

import android.content.Context
import android.view.WindowManager
import androidx.preference.PreferenceManager
import javax.inject.Inject
import playersettings.BrightnessPreferences

class BrightnessPreferencesImpl @Inject constructor(
    private val context: Context
) : BrightnessPreferences {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Until a value is saved, none overrides the system's brightness.
     */
    override fun getBrightnessValue(): Float =
        preferences.getFloat(KEY_BRIGHTNESS, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)

    override fun setBrightnessValue(value: Float) {
        // apply() writes to disk in the background but updates memory at once, so a
        // getBrightnessValue() call made right after sees the new value.
        preferences.edit().putFloat(KEY_BRIGHTNESS, value).apply()
    }

    companion object {
        private const val KEY_BRIGHTNESS = "playerBrightness"
    }
}
