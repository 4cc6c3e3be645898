/*
 * Builds track preferences over the test context and a config whose only value source is a local
 * app-launch map. It writes choices through one instance and reads them back through another. A
 * second instance sees the first one's writes, and a value cleared through one shows up through
 * the other. So the stored choices live behind the context, not inside each instance.
 */
package fr.m6.m6replay.feature.track.preferred

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import configstate.ConfigState
import configstate.ConfigStateSupplier
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player remembers the viewer's audio and subtitle choices; audio falls back to the configured language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackPreferencesImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The local app-launch map supplies the default audio language. The remote state is null and
     * never expires.
     */
    private val config = ConfigImpl("android", GetLocalAppLaunchUseCase(object : AppLaunchLocalDataSource {
        override fun getAppLaunch() = mapOf("playerDefaultAudioLanguage" to "hun")
    }), object : ConfigStateSupplier {
        override val state = MutableStateFlow<ConfigState?>(null)
        override fun isExpired() = false
    })

    @Test
    fun choicesAreKeptAcrossInstancesAndClearingFallsBackToTheDefaults() {
        val preferences = TrackPreferencesImpl(context, config)
        // Before any choice is made, audio comes from the configured default and subtitles have
        // none.
        assertEquals("hun", preferences.preferredAudioLanguage)
        assertNull(preferences.preferredSubtitlesLanguage)

        preferences.preferredAudioLanguage = "eng"
        preferences.preferredSubtitlesLanguage = "fra"
        preferences.preferredSubtitlesRole = SubtitleRole.CAPTION
        // The last enum value, whatever it is, is used as a role other than the default.
        preferences.preferredAudioRole = AudioRole.values().last()
        val reopened = TrackPreferencesImpl(context, config)
        assertEquals("eng", reopened.preferredAudioLanguage)
        assertEquals("fra", reopened.preferredSubtitlesLanguage)
        assertEquals(SubtitleRole.CAPTION, reopened.preferredSubtitlesRole)
        assertEquals(AudioRole.values().last(), reopened.preferredAudioRole)

        reopened.preferredAudioLanguage = null
        reopened.preferredSubtitlesRole = null
        // Read through the first instance: clearing the language brings back the configured
        // default, and clearing the subtitle role gives NONE rather than null.
        assertEquals("hun", preferences.preferredAudioLanguage)
        assertEquals(SubtitleRole.NONE, preferences.preferredSubtitlesRole)
    }
}
