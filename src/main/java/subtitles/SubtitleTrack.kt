package subtitles

import fr.m6.m6replay.media.player.plugin.track.subtitle.SubtitleRole
import fr.m6.m6replay.media.player.plugin.track.subtitle.SubtitleSelectionType
import tracks.Track

/**
 * A track that also carries its subtitle role and selection type.
 */
interface SubtitleTrack : Track {
    val subtitleRole: SubtitleRole

    val subtitleSelectionType: SubtitleSelectionType
}
