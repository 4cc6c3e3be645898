package subtitles

import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import tracks.TrackSelector

/**
 * A [SubtitleRenderer] is responsible for showing out subtitles on a configured renderer.
 */
interface SubtitleRenderer : SubtitleTrackSource,
    TrackSelector<SubtitleTrack>
{
    // Sets the subtitle role that this renderer applies to track selection.
    fun setSubtitleRole(role: SubtitleRole)
}
