/*
 * Builds the labels for audio and subtitle tracks from a track's language tag, role and selection
 * type. Each public method tests its cases in a fixed order, and most branches pass the tag to
 * getLanguageDisplayName, which returns either a shared default label or the tag's language name
 * from Locale, capitalised. Every string lookup casts the injected provider to
 * TrackLanguageResourcesProviderImpl to reach its Context, so the provider bound in the scope has
 * to be that class.
 */
package com.obnomex.feature.player.presentation.track.language

import com.obnomex.feature.player.domain.track.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType

import java.util.Locale

import javax.inject.Inject

import fr.m6.m6replay.feature.track.data.mapper.TrackLanguageMapper
import tracklanguage.TrackLanguageResourcesProvider

import hu.welnovik.android.rtlmost.R

class TrackLanguageMapperImpl @Inject constructor(
    private val resourcesProvider: TrackLanguageResourcesProvider
) : TrackLanguageMapper {

    override fun getAudioLabel(language: String?, role: AudioRole): String =
        when {
            // These codes are shown with the original version label
            language == "qaa" || language == "qtz" ->
                (resourcesProvider as TrackLanguageResourcesProviderImpl).context
                    .getString(R.string.player_tracksOriginalVersion_text)
            // Only tags other than qaa and qtz get here, so role AUDIO_DESCRIPTION with tag qaa
            // still yields the original-version label; in this branch the language name fills the
            // resource's format specifier.
            role == AudioRole.AUDIO_DESCRIPTION || language.isAudioDescription() ->
                String.format(
                    (resourcesProvider as TrackLanguageResourcesProviderImpl).context
                        .getString(R.string.player_trackAudioDescription_text),
                    getLanguageDisplayName(language)
                )
            else -> getLanguageDisplayName(language)
        }

    override fun getSubtitleLabel(
        language: String?,
        role: SubtitleRole,
        selectionType: SubtitleSelectionType
    ): String =
        when {
            // FORCED is tested before the caption case, so a forced track whose role is CAPTION
            // gets the open-captions label, not the closed-captions one.
            selectionType == SubtitleSelectionType.FORCED ->
                String.format(
                    (resourcesProvider as TrackLanguageResourcesProviderImpl).context
                        .getString(R.string.player_trackOpenCaptions_text),
                    getLanguageDisplayName(language)
                )
            role == SubtitleRole.CAPTION || language.isSubtitleDisplaying() ->
                String.format(
                    (resourcesProvider as TrackLanguageResourcesProviderImpl).context
                        .getString(R.string.player_trackClosedCaptions_text),
                    getLanguageDisplayName(language)
                )
            else -> getLanguageDisplayName(language)
        }

    // Special codes and the app's own display languages fall back to the default label
    private fun getLanguageDisplayName(languageTag: String?): String =
        if (languageTag.isAudioDescription() || languageTag == "vo" || languageTag == "vol" || languageTag.isSubtitleDisplaying() || languageTag.isAppDisplayLanguage()) {
            (resourcesProvider as TrackLanguageResourcesProviderImpl).context
                .getString(R.string.all_appDisplayLanguage)
        } else {
            // displayLanguage is given in the device's default locale, so tag fr with a French
            // default gives français, which becomes Français.
            Locale(languageTag).displayLanguage.replaceFirstChar { it.uppercase() }
        }

    /**
     * Reads the string array again on every call; a null tag matches no entry.
     */
    private fun String?.isAppDisplayLanguage(): Boolean =
        this in (resourcesProvider as TrackLanguageResourcesProviderImpl).context.resources
            .getStringArray(R.array.player_appDisplayLanguageCodes)

}
