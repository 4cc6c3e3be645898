package cast2

import android.view.View

/**
 * Custom [TrackButtonController] used to bind [View] to [TrackButtonController]
 *
 * @property view visibility control to [view]
 */
internal class ViewVisibility(private val view: View) : TrackButtonController() {
    /**
     * @param visible
     * where to set control visibility
     * **visible** (_true_), **hidden** (_false_)
     */
    override fun setTrackButtonVisible(visible: Boolean) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The view starts hidden until a track count shows it.
     */
    init {
        //Set initial visibility_gone
        setTrackButtonVisible(false)
    }
}
