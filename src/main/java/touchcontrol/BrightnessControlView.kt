package touchcontrol

/**
 * The brightness part of a playing control, as the com player's BrightnessControlHandler drives it
 * once bound (written from the handler's calls; TouchPlayingControlView implements it).
 */
interface BrightnessControlView {
    fun setBrightnessButtonSelected(selected: Boolean)

    fun setBrightnessSliderVisibility(visible: Boolean)
}
