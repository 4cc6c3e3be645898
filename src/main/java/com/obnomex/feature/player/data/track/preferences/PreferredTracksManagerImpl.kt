/*
 * Records audio and subtitle track choices through TrackPreferences and tells the matching
 * listener after each value is stored. The listeners start as default implementations and are
 * public vars, so a caller can replace them before saving.
 */
package com.obnomex.feature.player.data.track.preferences

import audiotracks.AudioTracksListener
import com.obnomex.feature.player.domain.track.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import javax.inject.Inject
import subtitletracks.SubtitleTracksListener
import tracklisteners.DefaultAudioTracksListener
import tracklisteners.DefaultSubtitleTracksListener
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

class PreferredTracksManagerImpl @Inject constructor(
  private val trackPreferences: TrackPreferences
) : PreferredTracksManager {

  override var subtitleTracksListener: SubtitleTracksListener =
    DefaultSubtitleTracksListener()

  override var audioTracksListener: AudioTracksListener =
    DefaultAudioTracksListener()


  /**
   * Language is stored and announced before role, so a listener reacting to the language change
   * still reads the old role. A null language is passed unchanged to both storage and listener.
   */
  override fun saveAudioPreferences(language: String?, role: AudioRole) {
    trackPreferences.savePreferredAudioLanguage(language)
    audioTracksListener.onPreferredLanguageChanged(language)

    trackPreferences.savePreferredAudioRole(role)
    audioTracksListener.onPreferredRoleChanged(role)
  }

  override fun saveSubtitlePreferences(language: String?, role: SubtitleRole) {
    trackPreferences.savePreferredSubtitleLanguage(language)
    subtitleTracksListener.onPreferredLanguageChanged(language)

    trackPreferences.savePreferredSubtitleRole(role)
    subtitleTracksListener.onPreferredRoleChanged(role)
  }
}
