package subtitlepreference

import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole

/**
 * The subtitle track the user picked: its language and whether it is the caption track. Saved
 * locally, and for a known user also remotely, beside the audio choice; a null preference means
 * subtitles off.
 */
data class SubtitleTrackPreference(
    val language: String,
    val role: SubtitleRole,
)
