/*
 * Stores a cold-start number in the default shared preferences under a key taken from string
 * resources, and reads it back as the Indexed index; each instance writes it at most once.
 */
package fr.m6.m6replay.helper

import android.content.Context
import android.preference.PreferenceManager
import app.res3.StringResources
import app.ui2.Indexed
import javax.inject.Inject

class PreferencesColdStartHandlerImpl @Inject constructor(private val context: Context) :
    Indexed {
    /**
     * Set to false after the first write, so later assignments on this instance are ignored while
     * reads still go to preferences.
     */
    private var coldStartPending: Boolean = true
    override var index: Int
        get() {
            val prefs =
                PreferenceManager.getDefaultSharedPreferences(context)
            // Reads 0 until an index has been stored.
            return prefs.getInt(
                context.getString(StringResources.app_cold_start_number_key),
                0
            )
        }
        set(index) {
            // Only the first call of this instance is stored
            if (coldStartPending) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(
                    context
                )
                val editor = prefs.edit()
                editor.putInt(
                    context.getString(StringResources.app_cold_start_number_key),
                    index
                ).apply()
                editor.apply()
                coldStartPending = false
            }
        }
}
