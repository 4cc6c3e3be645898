package subtitles

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.n_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType
import ng.l_2
import sg.m_2
import tracks.AbstractTrackSelection
import tracks.Track

// Selects among the tracks of type 3, the text track type.
class SubtitlePresenter(
    private val subtitleView: SubtitleView,
    player: j_2
) : AbstractTrackSelection(player, 3),
    SubtitleRenderer {

    /**
     * Only cue updates are handled, and each cue group replaces what the view shows. Every other
     * callback is ignored.
     */
    private val cueListener = object : w_2.c_2 {

        override fun x(cueGroup: dg.d_2) {
            subtitleView.setCues(cueGroup.o)
        }

        override fun C(value: Int) {}

        override fun D(error: w_2.a_2?) {}

        override fun F(value: Int) {}

        override fun H(mediaItem: com.google.android.exoplayer2.i_2?) {}

        override fun J(metadata: r_2?) {}

        override fun L(value: Int, enabled: Boolean) {}

        override fun M(value: Int) {}

        override fun O() {}

        override fun Q() {}

        override fun R(parameters: l_2?) {}

        override fun S(width: Int, height: Int) {}

        override fun T(parameters: v_2?) {}

        override fun U(error: PlaybackException?) {}

        override fun W(size: e0_2?) {}

        override fun X(enabled: Boolean) {}

        override fun Y() {}

        override fun Z(error: PlaybackException?) {}

        override fun c0(volume: Float) {}

        override fun d(tracks: m_2?) {}

        override fun e0(playWhenReady: Boolean, state: Int) {}

        override fun g0(item: q_2?, reason: Int) {}

        override fun h(metadata: Metadata?) {}

        override fun i() {}

        override fun j0(playWhenReady: Boolean, state: Int) {}

        override fun k(enabled: Boolean) {}

        override fun m(cues: List<*>?) {}

        override fun o0(enabled: Boolean) {}

        override fun v() {}

        override fun y(oldPosition: w_2.d_2?, newPosition: w_2.d_2?, reason: Int) {}
    }

    init {
        // The listener is registered at construction so cues reach the view straight away. This
        // class never removes it.
        player.J(cueListener)
    }

    /**
     * CAPTION maps to bit 64, the same bit createTrack checks. NONE passes 0, so no role bit is
     * set.
     */
    override fun setSubtitleRole(value: SubtitleRole) {
        val param = when (value) {
            // Caption role flag.
            SubtitleRole.CAPTION -> 64
            SubtitleRole.NONE -> 0
        }

        player.K(player.w().a().k(param).a())
    }

    /**
     * A null language is passed to the player unchanged.
     */
    override fun selectLanguage(language: String?) {
        with(player) {
            player.K(w().a().h(language).a())
        }
    }

    override fun e0_2.a_2.createTrack(index: Int): Track {
        // Only the first format of the group describes the track, and any other formats are
        // ignored.
        val format: n_2 = a(0)

        // Forced selection flag.
        val selectionType = when {
            // Bit 2 marks a forced track. A value of 0 or any other bits leaves the track DEFAULT.
            format.r and 2 != 0 -> SubtitleSelectionType.FORCED
            else -> SubtitleSelectionType.DEFAULT
        }

        // Caption role flag.
        val subtitleRole = when {
            format.s and 64 != 0 -> SubtitleRole.CAPTION
            else -> SubtitleRole.NONE
        }

        // Fields o and q become the name and the language, and the language also serves as the
        // label.
        return DefaultSubtitleTrack(index, format.o, format.q, subtitleRole, selectionType)
    }
}
