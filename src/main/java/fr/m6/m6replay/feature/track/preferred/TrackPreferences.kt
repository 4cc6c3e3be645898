/*
 * Declares four nullable, mutable properties that store preferred subtitle and audio choices, each
 * kept as a separate language and role.
 */
package fr.m6.m6replay.feature.track.preferred

import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole

interface TrackPreferences {
    var preferredSubtitlesLanguage: String?
    var preferredSubtitlesRole: SubtitleRole?
    var preferredAudioLanguage: String?
    var preferredAudioRole: AudioRole?
}
