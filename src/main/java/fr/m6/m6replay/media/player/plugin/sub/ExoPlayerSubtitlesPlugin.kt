/*
 * Shows subtitles by enabling the text renderer and attaching a SubtitleView as the player's text
 * output, and turns text track groups into DefaultSubtitlesTrack values. It starts disabled, so
 * construction disables the text renderer and later hides the view. Language and role preferences
 * are written into the track selector's parameters.
 */
package fr.m6.m6replay.media.player.plugin.sub

import android.view.View

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SubtitleView

import fr.m6.m6replay.media.player.plugin.track.ExoPlayerTrackPlugin

class ExoPlayerSubtitlesPlugin(
    player: SimpleExoPlayer,
    val subtitleView: SubtitleView,
    trackSelector: DefaultTrackSelector
) : ExoPlayerTrackPlugin<SubtitlesTrack>(player, trackSelector, C.TRACK_TYPE_TEXT, false), SubtitlesPlugin {

    override fun getPreferredLanguage(): String? =
        trackSelector.parameters.preferredTextLanguages.firstOrNull()

    /**
     * Detaches the view so it stops receiving cues, then hides it; onEnabled reverses both steps.
     */
    override fun onDisabled() {
        player.removeTextOutput(subtitleView)
        subtitleView.visibility = View.INVISIBLE
    }

    override fun onEnabled() {
        player.addTextOutput(subtitleView)
        subtitleView.visibility = View.VISIBLE
    }

    override fun setPreferredLanguage(value: String?) {
        trackSelector.apply {
            buildUponParameters().apply {
                if (value == null) {
                    // Called with no arguments, this clears the preferred language list.
                    setPreferredTextLanguages()
                } else {
                    setPreferredTextLanguages(value)
                }
                setParameters(build())
            }
        }
    }

    override fun setPreferredSubtitlesRole(value: SubtitlesRole) {
        trackSelector.apply {
            buildUponParameters().apply {
                // The when covers each SubtitlesRole, so a new role needs its own branch here.
                preferredTextRoleFlags = when (value) {
                    SubtitlesRole.NONE -> 0
                    SubtitlesRole.CAPTION -> C.ROLE_FLAG_CAPTION
                }

                setParameters(build())
            }
        }
    }

    /**
     * Reads only the group's first format; a format whose role flags include the caption bit
     * yields CAPTION, and any other yields NONE.
     */
    override fun toTrack(trackGroup: TrackGroup, index: Int) =
        DefaultSubtitlesTrack(
            index,
            trackGroup.formats[0].id,
            trackGroup.formats[0].language,
            if (trackGroup.formats[0].roleFlags and C.ROLE_FLAG_CAPTION != 0) {
                SubtitlesRole.CAPTION
            } else {
                SubtitlesRole.NONE
            }
        )
}
