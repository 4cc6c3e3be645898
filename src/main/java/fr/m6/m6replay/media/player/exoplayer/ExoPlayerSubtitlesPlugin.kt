/*
 * Exposes text track groups as subtitle tracks, reads and writes the preferred text language, and
 * attaches the subtitle view to the player's text output only while the plugin is enabled.
 * Subtitles start disabled, so the base class schedules onDisabled during construction.
 */
package fr.m6.m6replay.media.player.exoplayer

import android.view.View

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SubtitleView

import fr.m6.m6replay.media.player.plugin.sub.DefaultSubtitlesTrack
import fr.m6.m6replay.media.player.plugin.sub.SubtitlesPlugin
import tracks.Track

internal class ExoPlayerSubtitlesPlugin(player: SimpleExoPlayer, private val subtitleView: SubtitleView, trackSelector: DefaultTrackSelector) :
    ExoPlayerTrackPlugin<Track>(player, trackSelector, C.TRACK_TYPE_TEXT, false), SubtitlesPlugin {

    override fun getPreferredLanguage(): String? {
        return trackSelector.parameters.preferredTextLanguage
    }

    override fun setPreferredLanguage(preferredLanguage: String?) {
        trackSelector.buildUponParameters().apply {
            setPreferredTextLanguage(preferredLanguage)
        }.build().let(trackSelector::setParameters)
    }

    /**
     * Runs from a handler post, which defers it until after construction, when subtitleView has
     * been assigned; without a text component only the view is hidden.
     */
    override fun onDisabled() {
        player.textComponent?.let {
            it.removeTextOutput(subtitleView)
        }

        subtitleView.visibility = View.INVISIBLE
    }

    override fun onEnabled() {
        player.textComponent?.let {
            val textOutput: TextOutput = subtitleView

            it.addTextOutput(textOutput)
        }

        subtitleView.visibility = View.VISIBLE
    }

    override fun toTrack(trackGroup: TrackGroup, index: Int): Track =
        trackGroup.getFormat(0).run { DefaultSubtitlesTrack(index, id, language, roleFlags and C.ROLE_FLAG_CAPTION != 0) }
}
