package app.player.plugin

import fr.m6.m6replay.media.player.PlaybackControls
import com.npaw.youbora.lib6.plugin.Plugin as MediaItem2

interface PlayerPlugin : PlaybackControls.ControlsPlugin {
    /**
     * Both shown implementations keep only the most recently attached item.
     */
    fun attach(plugin: MediaItem2)
}
