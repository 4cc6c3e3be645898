/*
 * Turns a track's language code into the label shown for subtitle and audio tracks. Each public
 * method chooses a String.format template from the resources provider based on the track's role,
 * selection type or kind of code. It fills that template with the name from formatLanguageName, or
 * uses the name alone. That name is either the app display language label or the locale's display
 * language with its first letter capitalised.
 */
package fr.m6.m6replay.feature.track.mapper

import app.playback.util.isReservedLanguageCode
import app.playback.util.isSpecialLanguageCode
import app.playback.util.isUncodedLanguageCode
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType
import java.util.Locale
import javax.inject.Inject

class TrackLanguageMapperImpl @Inject constructor(
    private val resourcesProvider: TrackLanguageResourcesProvider
) : TrackLanguageMapper {

    override fun formatSubtitleLabel(
        language: String,
        subtitleRole: SubtitleRole,
        subtitleSelectionType: SubtitleSelectionType
    ): String {
        return when {
            // A forced selection is checked before the role, so a forced caption track gets the
            // defaultTrackLabel template, not the caption one.
            subtitleSelectionType == SubtitleSelectionType.FORCED -> {
                String.format(resourcesProvider.defaultTrackLabel(), formatLanguageName(language))
            }
            subtitleRole == SubtitleRole.CAPTION || isSpecialLanguageCode(language) -> {
                String.format(resourcesProvider.forcedSubtitleLabel(), formatLanguageName(language))
            }
            else -> formatLanguageName(language)
        }
    }

    override fun formatAudioLabel(language: String, audioRole: AudioRole): String {
        return when {
            // Reserved codes are checked first and give the noneLabel text with no language name
            // at all.
            isReservedLanguageCode(language) -> resourcesProvider.noneLabel()
            audioRole == AudioRole.AUDIO_DESCRIPTION || isUncodedLanguageCode(language) -> {
                String.format(resourcesProvider.audioLabel(), formatLanguageName(language))
            }
            else -> formatLanguageName(language)
        }
    }

    /**
     * Uncoded, special, "vo", "vol" and every code in availableLabels all collapse to the single
     * subtitleLabel text; any other code is named through Locale.
     */
    private fun formatLanguageName(language: String): String =
        if (isUncodedLanguageCode(language) ||
            language == "vo" ||
            language == "vol" ||
            isSpecialLanguageCode(language) ||
            resourcesProvider.availableLabels().contains(language)
        ) {
            // These codes are not shown as a locale name but with the app display language label
            resourcesProvider.subtitleLabel()
        } else {
            val locale = Locale(language)
            // The name is in the device's default locale, e.g. "de" gives "allemand" on a French
            // device, which the next step turns into "Allemand".
            val formattedLanguageName = locale.displayLanguage
            // Only the first character is upper-cased, using Locale.ROOT; an empty name is
            // returned unchanged, which avoids indexing an empty string.
            if (formattedLanguageName.isNotEmpty()) {
                formattedLanguageName[0].toString().toUpperCase(Locale.ROOT) + formattedLanguageName.substring(1)
            } else {
                formattedLanguageName
            }
        }
}
