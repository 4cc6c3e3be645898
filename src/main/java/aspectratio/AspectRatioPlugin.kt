package aspectratio

import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.plugin.aspectratiomode.AspectRatioControlPlugin

/**
 * A player plugin that tells its listeners when the video's aspect-ratio mode changes.
 */
interface AspectRatioPlugin : Player2.PlayerPlugin {
    fun addListener(listener: AspectRatioListener)

    fun removeListener(listener: AspectRatioListener)

    interface AspectRatioListener {
        fun onModeChanged(aspectRatioMode: AspectRatioControlPlugin.AspectRatioMode)
    }
}
