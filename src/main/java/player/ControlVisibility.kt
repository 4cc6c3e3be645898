package player

/**
 * A control that shows an alert in place of its content, as it does in picture-in-picture.
 */
interface ControlVisibility {
    fun setAlertVisible(visible: Boolean)
}
