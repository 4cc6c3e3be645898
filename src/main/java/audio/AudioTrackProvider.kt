package audio

import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import tracks.TrackSelection
import tracks.TrackSelector

/**
 * A player plugin that lists the audio tracks, selects one by language and applies the preferred
 * audio role to that selection.
 */
interface AudioTrackProvider : TrackSelection<AudioTrack>, TrackSelector<AudioTrack> {
    // Sets the audio role that track selection prefers.
    fun setPreferredRole(role: AudioRole)
}
