package fr.m6.m6replay.media.player.plugin.aspectratiomode

import fr.m6.m6replay.media.player.PlaybackControls

/**
 * Defines an aspect ratio controls plugin.
 */
interface AspectRatioControlPlugin : PlaybackControls.ControlsPlugin {

    /**
     * Sets the aspect ratio mode.
     */
    fun setAspectRatioMode(mode: AspectRatioMode)

    /**
     * Defines the aspect ratio mode.
     */
    enum class AspectRatioMode {
        // Declaration order fixes each mode's ordinal, so reordering changes any ordinal-based
        // value.
        ZOOM,
        FIT
    }
}
