package subtitles

import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType
import tracks.Track

/**
 * A track that also carries its subtitle role, selection type and language.
 */
interface SubtitleTrack : Track {
    val subtitleRole: SubtitleRole

    val subtitleSelectionType: SubtitleSelectionType

    val language: String?
}
