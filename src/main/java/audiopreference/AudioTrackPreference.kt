package audiopreference

import fr.m6.m6replay.media.player.plugin.audio.AudioRole

/**
 * The audio track the user picked: its language and whether it is the audio-description track.
 * Saved locally, and for a known user also remotely, so the next content starts with it.
 */
data class AudioTrackPreference(
    val language: String,
    val role: AudioRole,
)
