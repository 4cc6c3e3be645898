package player

/**
 * A control that shows an alert in place of its content, as it does in picture-in-picture: the
 * overlay that its queue item turns on and off (setOverlayEnabled).
 */
interface ControlVisibility : PlayerOverlayToggle {
    fun setAlertVisible(visible: Boolean)

    override fun setOverlayEnabled(enabled: Boolean) = setAlertVisible(enabled)
}
