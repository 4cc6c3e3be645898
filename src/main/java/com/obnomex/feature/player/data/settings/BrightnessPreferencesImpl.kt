package com.obnomex.feature.player.data.settings

import android.content.Context
import androidx.preference.PreferenceManager
import javax.inject.Inject
import playersettings.BrightnessPreferences

class BrightnessPreferencesImpl @Inject constructor(
    private val context: Context
) : BrightnessPreferences {
    /**
     * This is the app's default preferences file, resolved once when the object is built.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
}
