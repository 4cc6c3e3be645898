package app.player.plugin

import fr.m6.m6replay.media.player.PlaybackControls
import com.npaw.youbora.lib6.plugin.Plugin

interface PlayerPlugin : PlaybackControls.ControlsPlugin {
    /**
     * Both shown implementations keep only the most recently attached plugin.
     */
    fun attach(plugin: Plugin)
}
