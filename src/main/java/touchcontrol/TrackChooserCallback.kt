package touchcontrol

import app.tracks.TrackSelectorView
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.mobile.presentation.control.SimpleTouchControl
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import subtitles.SubtitleTrack
import trackmediator.TrackChooserMediator

/**
 * The track chooser's choices: a picked audio or subtitle track is saved as the preferred one, and the chooser hides
 * 3 s later.
 */
class TrackChooserCallback(private val control: SimpleTouchControl, private val view: TrackSelectorView) :
    TrackChooserMediator.Listener {
    override fun onAudioTrackSelected(track: AudioTrack) {
        control.trackChooserHandler.hideDelayed(view, 3000L)
        control.preferredTracksManager.savePreferredAudio(track.label, track.audioRole)
    }

    override fun onSubtitleTrackSelected(track: SubtitleTrack?) {
        control.trackChooserHandler.hideDelayed(view, 3000L)
        control.preferredTracksManager.savePreferredSubtitles(track?.label, track?.subtitleRole ?: SubtitleRole.NONE)
    }
}
