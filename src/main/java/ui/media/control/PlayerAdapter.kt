package ui.media.control

/**
 * What a control lets the player's gestures adjust: the screen brightness and the volume.
 */
interface PlayerAdapter {
    fun hasBrightnessControl(): Boolean

    fun hasVolumeControl(): Boolean
}
