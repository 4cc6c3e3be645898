package player

/**
 * A control whose overlay over the player can be turned on and off.
 */
interface PlayerOverlayToggle {
    fun setOverlayEnabled(enabled: Boolean)
}
