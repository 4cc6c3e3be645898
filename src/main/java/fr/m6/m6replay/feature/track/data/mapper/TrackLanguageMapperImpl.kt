/*
 * Builds display labels for audio and subtitle tracks from Android resources and java.util.Locale.
 * The role is checked first: audio-description audio and caption subtitles always wrap the locale
 * language name in the matching template. Any other code is tested in a fixed order against the
 * app's own language codes and helper predicates, and otherwise falls back to the Locale display
 * name.
 */
package fr.m6.m6replay.feature.track.data.mapper

import android.annotation.SuppressLint
import android.content.Context
import fr.m6.m6replay.isAudioDescription
import fr.m6.m6replay.isAudioOriginalVersion
import fr.m6.m6replay.isSubtitlesClosedCaption
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import hu.welnovik.android.rtlmost.R
import java.util.Locale

class TrackLanguageMapperImpl(private val context: Context) : TrackLanguageMapper {
    /**
     * Read once at construction. Codes found here are labelled with the app display language
     * string instead of a Locale name.
     */
    private val appDisplayLanguageCodes: Array<String> =
        context.resources.getStringArray(R.array.player_appDisplayLanguageCodes)

    override fun audioLanguageToLabel(language: String, audioRole: AudioRole): String =
        if (audioRole == AudioRole.AUDIO_DESCRIPTION) {
            context.getString(R.string.player_trackAudioDescription_text, toDisplayLanguage(language))
        } else when {
            appDisplayLanguageCodes.contains(language) -> {
                context.getString(R.string.all_appDisplayLanguage)
            }
            // This check comes after the app code list, so a code that matches both gets the plain
            // app-language label.
            isAudioDescription(language) -> {
                context.getString(
                    R.string.player_trackAudioDescription_text,
                    context.getString(R.string.all_appDisplayLanguage)
                )
            }
            isAudioOriginalVersion(language) -> {
                context.getString(R.string.player_tracksOriginalVersion_text)
            }
            else -> {
                toDisplayLanguage(language)
            }
        }

    override fun subtitlesLanguageToLabel(language: String, subtitlesRole: SubtitleRole): String =
        if (subtitlesRole == SubtitleRole.CAPTION) {
            context.getString(R.string.player_trackClosedCaptions_text, toDisplayLanguage(language))
        } else when {
            // Closed-caption codes are tested first. After that, "vo", "vol" and the app's own
            // codes all map to the app display language.
            isSubtitlesClosedCaption(language) -> {
                context.getString(
                    R.string.player_trackClosedCaptions_text,
                    context.getString(R.string.all_appDisplayLanguage)
                )
            }
            "vo" == language || "vol" == language || appDisplayLanguageCodes.contains(language) -> {
                context.getString(R.string.all_appDisplayLanguage)
            }
            else -> {
                toDisplayLanguage(language)
            }
        }

    /**
     * The language name comes out in the device's default locale and is then capitalized; for
     * example, "de" gives "German" on an English device. A code with no known name comes back as
     * the code itself.
     */
    @SuppressLint("DefaultLocale")
    private fun toDisplayLanguage(language: String): String =
            Locale(language).displayLanguage.capitalize()
}
