/*
 * Subtitle variant of the always-empty BaseTrackSelection, also a SubtitleRenderer, with a role
 * property starting at NONE.
 */
package tracks

import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import subtitles.SubtitleRenderer
import subtitles.SubtitleTrack

class SubtitleTrackSelection() : BaseTrackSelection<SubtitleTrack>(), SubtitleRenderer {
    override fun setSubtitleRole(role: SubtitleRole) {
    }

    var role: SubtitleRole = SubtitleRole.NONE
}
