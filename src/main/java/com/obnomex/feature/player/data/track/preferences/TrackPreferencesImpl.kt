/*
 * Saves and reads preferred track languages and roles in one private SharedPreferences file named
 * by a string resource, with keys also taken from resources. Roles are stored as enum ordinals,
 * and the audio language getter falls back to the PlayerConfig default.
 */
package com.obnomex.feature.player.data.track.preferences

import android.content.Context
import androidx.core.content.edit
import com.obnomex.feature.player.domain.track.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

class TrackPreferencesImpl @Inject constructor(
    private val context: Context,
    private val config: PlayerConfig
) : TrackPreferences {

    /**
     * The file is opened again on every call rather than held in a field.
     */
    private fun getPreferredLanguagePreferences() = context.getSharedPreferences(
        context.getString(R.string.preferred_language_file_key), Context.MODE_PRIVATE
    )

    /**
     * Because putString with null removes the key, saving a null language later makes this return
     * config.playerDefaultAudioLanguage again.
     */
    override fun getPreferredAudioLanguage() = getPreferredLanguagePreferences().getString(
        context.getString(R.string.preferred_audio_language_key),
        config.playerDefaultAudioLanguage
    )

    override fun savePreferredAudioLanguage(language: String?) {
        getPreferredLanguagePreferences().edit {
            putString(context.getString(R.string.preferred_audio_language_key), language)
        }
    }

    override fun savePreferredAudioRole(role: AudioRole) {
        getPreferredLanguagePreferences().edit {
            // The ordinal is stored, so reordering the AudioRole constants changes what previously
            // saved values mean.
            putInt(context.getString(R.string.preferred_audio_role_key), role.ordinal).apply()
        }
    }

    override fun savePreferredSubtitleLanguage(language: String?) {
        getPreferredLanguagePreferences().edit {
            putString(context.getString(R.string.preferred_subtitles_language_key), language)
        }
    }

    override fun savePreferredSubtitleRole(role: SubtitleRole) {
        getPreferredLanguagePreferences().edit {
            putInt(context.getString(R.string.preferred_subtitles_role_key), role.ordinal).apply()
        }
    }
}
