package trackchooser

import app.tracks.TrackSelectorView

/**
 * A control view with a track button and the track chooser that it opens.
 */
interface TrackControlView {
    val trackChooserView: TrackSelectorView?

    fun setTrackButtonVisibility(v: Boolean)

    fun setTrackChooserViewVisibility(v: Boolean)

    fun setTrackButtonSelected(s: Boolean)
}
