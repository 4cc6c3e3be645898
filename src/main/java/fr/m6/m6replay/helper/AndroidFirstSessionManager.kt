/*
 * Keeps a first-session flag in the default shared preferences, under a fixed key; isToggled()
 * reports true until toggle() has been called at least twice.
 */
package fr.m6.m6replay.helper

import android.content.Context
import android.preference.PreferenceManager
import app.ui2.Togglable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidFirstSessionManager @Inject constructor(private val context: Context) :
    Togglable {
    override fun toggle() {
        val preferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        // Writes true when the key is still absent and false once it exists, so the first toggle
        // keeps isToggled() true and each later toggle makes it false.
        editor.putBoolean(
            FIRST_SESSION_KEY,
            !preferences.contains(FIRST_SESSION_KEY)
        )
        editor.apply()
    }

    override fun isToggled(): Boolean {
        val preferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getBoolean(
            FIRST_SESSION_KEY, true
        )
    }

    companion object {
        private const val FIRST_SESSION_KEY = "FIRST_SESSION_KEY"
    }
}
