/*
 * Checks the labels that a real mapper and resource provider produce for language codes, roles and
 * subtitle selection types. The labels are compared against the app's own string templates. The
 * "en" qualifier makes language names resolve in English, which the literal "French" and "German"
 * rely on.
 */
package fr.m6.m6replay.feature.track.mapper

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player's track menus name each audio and subtitle track after its language and role. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "en")
class TrackLanguageMapperImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Uses the real resources provider over the test context, so the labels come from the app's
     * strings.
     */
    private val mapper = TrackLanguageMapperImpl(TrackLanguageResourcesProviderImpl(context))

    @Test
    fun audioTracksAreNamedAfterTheirLanguageAndRole() {
        assertEquals("French", mapper.formatAudioLabel("fr", AudioRole.NONE))
        // The audio-description role wraps the language name in its template.
        assertEquals(context.getString(R.string.player_trackAudioDescription_text, "French"),
            mapper.formatAudioLabel("fr", AudioRole.AUDIO_DESCRIPTION))
        // a reserved code (qaa-qtz) is the original version
        assertEquals(context.getString(R.string.player_tracksOriginalVersion_text), mapper.formatAudioLabel("qaa", AudioRole.AUDIO_DESCRIPTION))
    }

    @Test
    fun theAppsOwnLanguageAndSpecialCodesShowTheAppLanguageLabel() {
        // This is the label the tests expect for the app's own language and for special codes.
        val appLanguage = context.getString(R.string.all_appDisplayLanguage)
        // "hun" as a subtitle maps to the app-language label instead of a language name.
        assertEquals(appLanguage, mapper.formatSubtitleLabel("hun", SubtitleRole.NONE, SubtitleSelectionType.DEFAULT))
        // "vo" on an audio track also maps to that label.
        assertEquals(appLanguage, mapper.formatAudioLabel("vo", AudioRole.NONE))
        // "und" keeps the app-language label, but inside the closed-captions template.
        assertEquals(context.getString(R.string.player_trackClosedCaptions_text, appLanguage),
            mapper.formatSubtitleLabel("und", SubtitleRole.NONE, SubtitleSelectionType.DEFAULT))
    }

    @Test
    fun aForcedSelectionWinsOverTheCaptionRole() {
        // With the caption role, a forced selection gives open captions, while a default selection
        // gives closed captions.
        assertEquals(context.getString(R.string.player_trackOpenCaptions_text, "German"),
            mapper.formatSubtitleLabel("de", SubtitleRole.CAPTION, SubtitleSelectionType.FORCED))
        assertEquals(context.getString(R.string.player_trackClosedCaptions_text, "German"),
            mapper.formatSubtitleLabel("de", SubtitleRole.CAPTION, SubtitleSelectionType.DEFAULT))
    }
}
