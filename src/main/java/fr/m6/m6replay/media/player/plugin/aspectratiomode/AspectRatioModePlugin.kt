package fr.m6.m6replay.media.player.plugin.aspectratiomode

import fr.m6.m6replay.media.player.Player2

/**
 * Plugin that can manage AspectRatioMode
 */
interface AspectRatioModePlugin : Player2.PlayerPlugin {
    /**
     * Set player aspect ratio mode
     *
     * @param aspectRatioMode [AspectRatioModePlugin.AspectRatioMode]
     */
    fun setAspectRatioMode(aspectRatioMode: AspectRatioMode)

    /**
     * Mode to manage video aspect ratio
     */
    enum class AspectRatioMode {
        /**
         * Zoom
         */
        ZOOM,

        /**
         * FIT
         */
        FIT
    }
}
