package trackchooser

import app.tracks.TrackSelectorView

/**
 * A control view with a track button and the track chooser that it opens.
 */
interface TrackControlView {
    val trackChooserView: TrackSelectorView?

    fun setTrackButtonVisibility(visible: Boolean)

    fun setTrackChooserViewVisibility(visible: Boolean)

    fun setTrackButtonSelected(selected: Boolean)
}
