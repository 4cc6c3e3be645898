/*
 * Stores track preferences in a private SharedPreferences file, whose name and keys all come from
 * string resources. Roles are saved as enum ordinals and languages as strings. Nothing is cached,
 * so each read or write opens the preferences again.
 */
package fr.m6.m6replay.feature.track.preferred

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import config.Config
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import app.res3.StringResources
import fr.m6.m6replay.feature.track.preferred.TrackPreferences
import javax.inject.Inject

class TrackPreferencesImpl @Inject constructor(
    private val context: Context,
    private val config: Config
) : TrackPreferences {

    /**
     * Reads map the stored ordinal back through values() and default to ordinal 0. For example, a
     * stored 2 returns the third constant, so reordering the enum changes what saved values mean.
     */
    override var preferredAudioRole: AudioRole?
        get() = AudioRole.values()[preferences.getInt(context.getString(StringResources.preferred_audio_role_key), 0)]
        set(value) {
            preferences.edit {
                // A null role removes the key, so the getter falls back to ordinal 0.
                if (value == null) remove(context.getString(StringResources.preferred_audio_role_key))
                else putInt(context.getString(StringResources.preferred_audio_role_key), value.ordinal).apply()
            }
        }

    /**
     * Uses the same ordinal scheme and fallback as the audio role.
     */
    override var preferredSubtitlesRole: SubtitleRole?
        get() = SubtitleRole.values()[preferences.getInt(context.getString(StringResources.preferred_subtitles_role_key), 0)]
        set(value) {
            preferences.edit {
                if (value == null) remove(context.getString(StringResources.preferred_subtitles_role_key))
                else putInt(context.getString(StringResources.preferred_subtitles_role_key), value.ordinal).apply()
            }
        }

    /**
     * Without a saved value, this falls back to the config entry playerDefaultAudioLanguage.
     */
    override var preferredAudioLanguage: String?
        get() = preferences.getString(
            context.getString(StringResources.preferred_audio_language_key),
            config.getString("playerDefaultAudioLanguage")
        )
        set(language) {
            // SharedPreferences treats a null string as removing the key, so after a null save the
            // config default applies again.
            preferences.edit { putString(context.getString(StringResources.preferred_audio_language_key), language) }
        }

    /**
     * There is no default, so an absent key means no subtitle language preference.
     */
    override var preferredSubtitlesLanguage: String?
        get() = preferences.getString(context.getString(StringResources.preferred_subtitles_language_key), null)
        set(language) {
            preferences.edit { putString(context.getString(StringResources.preferred_subtitles_language_key), language) }
        }

    /**
     * Looked up from the context on every access, using private mode.
     */
    private val preferences: SharedPreferences
        get() = context.run {
            getSharedPreferences(getString(StringResources.preferred_language_file_key), Context.MODE_PRIVATE)
        }
}
