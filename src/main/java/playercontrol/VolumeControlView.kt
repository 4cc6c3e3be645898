package playercontrol

/**
 * The volume part of a playing control, as the com player's VolumeControlHandler drives it after
 * binding (written from the handler's calls; TouchPlayingControlView implements it).
 */
interface VolumeControlView {
    fun setVolumeButtonSelected(selected: Boolean)

    fun setVolumeSliderVisibility(visible: Boolean)

    fun setVolumeSliderValue(value: Int)
}
