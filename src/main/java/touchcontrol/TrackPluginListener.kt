package touchcontrol

import com.obnomex.feature.player.mobile.presentation.control.SimpleTouchControl
import tracks.Track
import tracks.TrackSelection

/**
 * Listens to the player's audio (id 1) or subtitle (id 0) tracks: a new track list updates the control's track button.
 */
class TrackPluginListener(private val control: SimpleTouchControl, private val id: Int) :
    TrackSelection.TrackProviderListener<Track> {
    override fun onSelectedTrackChanged(track: Track?) = Unit

    override fun onTrackListChanged(tracks: List<Track>) = SimpleTouchControl.updateTrackButtonVisibility(control)
}
