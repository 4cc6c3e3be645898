package subtitles

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.ui.SubtitleView
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType
import tracks.AbstractTrackSelection
import tracks.Track

// Selects among the tracks of type 3, the text track type.
class SubtitlePresenter(
    private val subtitleView: SubtitleView,
    private val player: ExoPlayer
) : AbstractTrackSelection<SubtitleTrack>(player, 3),
    SubtitleRenderer {

    /**
     * Only cue updates are handled, and each cue group replaces what the view shows. Every other
     * callback is ignored.
     */
    private val cueListener = object : Player.Listener {

        override fun onCues(cueGroup: CueGroup) {
            subtitleView.setCues(cueGroup.cues)
        }
    }

    init {
        // The listener is registered at construction so cues reach the view straight away. This
        // class never removes it.
        player.addListener(cueListener)
    }

    /**
     * CAPTION maps to C.ROLE_FLAG_CAPTION, the same bit createTrack checks. NONE passes 0, so no role bit is
     * set.
     */
    override fun setSubtitleRole(role: SubtitleRole) {
        val roleFlags = when (role) {
            // Caption role flag.
            SubtitleRole.CAPTION -> C.ROLE_FLAG_CAPTION
            SubtitleRole.NONE -> 0
        }

        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setPreferredTextRoleFlags(roleFlags).build()
    }

    /**
     * The language is passed to the player unchanged.
     */
    override fun selectLanguage(language: String) {
        with(player) {
            player.trackSelectionParameters = trackSelectionParameters.buildUpon().setPreferredTextLanguage(language).build()
        }
    }

    override fun createTrack(trackGroup: Tracks.Group, index: Int): SubtitleTrack {
        // Only the first format of the group describes the track, and any other formats are
        // ignored.
        val format: Format = trackGroup.getTrackFormat(0)

        // Forced selection flag.
        val selectionType = when {
            // Bit 2 marks a forced track. A value of 0 or any other bits leaves the track DEFAULT.
            format.selectionFlags and 2 != 0 -> SubtitleSelectionType.FORCED
            else -> SubtitleSelectionType.DEFAULT
        }

        // Caption role flag.
        val subtitleRole = when {
            format.roleFlags and C.ROLE_FLAG_CAPTION != 0 -> SubtitleRole.CAPTION
            else -> SubtitleRole.NONE
        }

        // The format's id and language become the name and the language, and the language also
        // serves as the label.
        return DefaultSubtitleTrack(index, format.id, format.language, subtitleRole, selectionType)
    }
}
