package fr.m6.m6replay.feature.track.preferred

import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import fr.m6.m6replay.media.player.plugin.sub.SubtitlesRole

/**
 * Each language and role is stored separately and may be null.
 */
interface TrackPreferences {
    var preferredSubtitlesLanguage: String?
    var preferredSubtitlesRole: SubtitlesRole?
    var preferredAudioLanguage: String?
    var preferredAudioRole: AudioRole?
}
