package app.player.plugin

import com.npaw.youbora.lib6.plugin.Plugin
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter

class PluginHolder : PlayerPlugin {
    var plugin: Plugin? = null
        private set
    var controller: Exoplayer2Adapter? = null

    /**
     * Only stores the plugin; unlike MediaPlayerPlugin, it attaches no adapter.
     */
    override fun attach(plugin: Plugin) {
        this.plugin = plugin
    }
}
