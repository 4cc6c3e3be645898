/*
 * Contract for a volume button and slider: visibility, selection state, the slider's maximum and
 * value, and a button click listener.
 */
package app.player.listeners

interface VolumeControls {

    fun setVolumeButtonVisibility(enabled: Boolean)

    fun setVolumeButtonSelected(selected: Boolean)

    fun isVolumeVisible(): Boolean

    fun setVolumeSliderVisibility(visible: Boolean)

    fun setVolumeSliderMaxValue(maxValue: Int)

    fun setVolumeSliderValue(value: Int)

    fun setVolumeButtonClickListener(listener: () -> Unit)
}
