package app.player.plugin

import com.npaw.youbora.lib6.plugin.Plugin as MediaItem2
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter as AnalyticsController

class PluginHolder : PlayerPlugin {
    var plugin: MediaItem2? = null
        private set
    var controller: AnalyticsController? = null

    /**
     * Only stores the item; unlike MediaPlayerPlugin, it attaches no adapter.
     */
    override fun attach(plugin: MediaItem2) {
        this.plugin = plugin
    }
}
