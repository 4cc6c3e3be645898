package fr.m6.m6replay.helper

import android.content.Context
import android.preference.PreferenceManager
import app.res3.StringResources
import app.ui2.Indexed
import javax.inject.Inject

class PreferencesColdStartHandlerImpl @Inject constructor(private val context: Context) :
    Indexed {
    /**
     * Held in memory, not in preferences, so each new instance can store its index once.
     */
    private var coldStartPending: Boolean = true
    override fun setIndex(index: Int) {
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

    override val index: Int
        get() {
            val prefs =
                PreferenceManager.getDefaultSharedPreferences(context)
            // Reads 0 until setIndex has stored a value.
            return prefs.getInt(
                context.getString(StringResources.app_cold_start_number_key),
                0
            )
        }
}
