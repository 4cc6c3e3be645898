/*
 * Lets a player host expose its TrackSelectorView and control the track button's visibility,
 * selected state and click handler.
 */
package app.tracks

interface TrackChooserHost {
    val trackChooserView: TrackSelectorView

    fun setTrackButtonVisibility(visibility: Boolean)
    fun setTrackChooserViewVisibility(visibility: Boolean)
    fun setTrackButtonSelected(isSelected: Boolean)
    fun setTrackButtonClickListener(listener: (() -> Unit)?)
}
