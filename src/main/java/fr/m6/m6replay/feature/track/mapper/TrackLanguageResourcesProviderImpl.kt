/*
 * Supplies the label templates and the list of app display language codes from Android resources
 * through the injected Context. Each call reads the resource again, so the text follows the
 * current configuration. TrackLanguageMapperImpl uses the single-string results as String.format
 * patterns.
 */
package fr.m6.m6replay.feature.track.mapper

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class TrackLanguageResourcesProviderImpl @Inject constructor(
    private val context:Context
) : TrackLanguageResourcesProvider {
    override fun audioLabel(): String = context.getString(R.string.player_trackAudioDescription_text)

    override fun subtitleLabel(): String = context.getString(R.string.all_appDisplayLanguage)

    override fun forcedSubtitleLabel(): String =
        context.getString(R.string.player_trackClosedCaptions_text)

    override fun defaultTrackLabel(): String =
        context.getString(R.string.player_trackOpenCaptions_text)

    /**
     * Codes in this array are shown with the app display language label instead of a locale name.
     */
    override fun availableLabels(): Array<String> =
        context.resources.getStringArray(R.array.player_appDisplayLanguageCodes)

    override fun noneLabel(): String = context.getString(R.string.player_tracksOriginalVersion_text)

}
