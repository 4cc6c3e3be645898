/*
 * Adapts TrackButtonController to a TrackChooserHost, hiding the track button from construction
 * until a refresh decides otherwise.
 */
package cast2

import app.tracks.TrackChooserHost

class PlayerTrackButtonController(private val trackButtonView: TrackChooserHost) : TrackButtonController() {

    init {
        setTrackButtonVisible(false)
    }

    override fun setTrackButtonVisible(visible: Boolean) {
        trackButtonView.setTrackButtonVisibility(visible)
    }
}
