package playersettings

/**
 * Implemented by BrightnessPreferencesImpl: the player's own screen brightness, a fraction of the
 * window's full brightness, that BrightnessControlHandler applies and saves.
 */
interface BrightnessPreferences {
    fun getBrightnessValue(): Float

    fun setBrightnessValue(value: Float)
}
