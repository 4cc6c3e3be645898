/*
 * Contract for a brightness button and slider: visibility, selection state, the slider's maximum
 * and value, and a button click listener.
 */
package app.player.listeners

interface BrightnessControls {

    fun setBrightnessButtonVisibility(enabled: Boolean)

    fun setBrightnessButtonSelected(selected: Boolean)

    fun isBrightnessVisible(): Boolean

    fun setBrightnessSliderVisibility(enabled: Boolean)

    fun setBrightnessSliderMaxValue(maxValue: Int)

    fun setBrightnessSliderValue(value: Int)

    fun setBrightnessButtonClickListener(listener: () -> Unit)
}
