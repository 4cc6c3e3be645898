/*
 * Stores the player's preferred audio and subtitle track choices in a private SharedPreferences
 * file and reads them back. Every property access opens the file through getPreferences and
 * nothing is cached in memory. Each getter rebuilds a preference object from a language string and
 * a stored role ordinal, and each setter writes or clears both keys in a single edit.
 */
package com.obnomex.feature.player.data.track.preferences.local.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import audiopreference.AudioTrackPreference
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.domain.track.preferences.local.repository.LocalTrackPreferencesRepository
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import javax.inject.Inject
import subtitlepreference.SubtitleTrackPreference

class LocalTrackPreferencesRepositoryImpl @Inject constructor(
    private val context: Context,
    private val config: PlayerConfig,
) : LocalTrackPreferencesRepository {

    /**
     * Each choice is kept as its language and its role's ordinal, under the keys the string
     * resources name. A null choice removes both keys.
     */
    override var audioTrackPreference: AudioTrackPreference?
        get() {
            val preferences = getPreferences()
            // A missing language means nothing was saved, so null is returned and the role key is
            // never read.
            val language = preferences.getString(context.getString(R.string.preferred_audio_language_key), null) ?: return null
            // A missing role falls back to ordinal 0, the first AudioRole constant. The stored int
            // indexes AudioRole.values(), so reordering that enum changes which role an old saved
            // value maps to.
            return AudioTrackPreference(language, AudioRole.values()[preferences.getInt(context.getString(R.string.preferred_audio_role_key), 0)])
        }
        set(value) {
            // The androidx edit extension applies by default, so both keys change together in one
            // asynchronous write.
            getPreferences().edit {
                if (value == null) {
                    remove(context.getString(R.string.preferred_audio_language_key))
                    remove(context.getString(R.string.preferred_audio_role_key))
                } else {
                    putString(context.getString(R.string.preferred_audio_language_key), value.language)
                    putInt(context.getString(R.string.preferred_audio_role_key), value.role.ordinal)
                }
            }
        }

    override var subtitleTrackPreference: SubtitleTrackPreference?
        get() {
            val preferences = getPreferences()
            // Subtitles follow the same rule as audio: without a saved language, null is returned
            // and the role is ignored.
            val language = preferences.getString(context.getString(R.string.preferred_subtitles_language_key), null) ?: return null
            // Here the ordinal indexes SubtitleRole.values(), with 0 as the fallback when no role
            // is stored.
            return SubtitleTrackPreference(language, SubtitleRole.values()[preferences.getInt(context.getString(R.string.preferred_subtitles_role_key), 0)])
        }
        set(value) {
            getPreferences().edit {
                if (value == null) {
                    remove(context.getString(R.string.preferred_subtitles_language_key))
                    remove(context.getString(R.string.preferred_subtitles_role_key))
                } else {
                    putString(context.getString(R.string.preferred_subtitles_language_key), value.language)
                    putInt(context.getString(R.string.preferred_subtitles_role_key), value.role.ordinal)
                }
            }
        }

    /**
     * The file name comes from a string resource and is looked up on every call, so changing that
     * resource's value makes previously saved preferences unreachable.
     */
    private fun getPreferences(): SharedPreferences {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(context.getString(R.string.preferred_language_file_key), Context.MODE_PRIVATE)
    }

}
