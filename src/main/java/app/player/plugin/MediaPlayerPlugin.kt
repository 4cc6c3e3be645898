package app.player.plugin

import android.media.MediaPlayer
import com.npaw.youbora.lib6.plugin.Plugin
import playback.MediaPlayerAdapter

class MediaPlayerPlugin(player: MediaPlayer) : PlayerPlugin {
    /**
     * Created once, so every attached plugin shares this player's single adapter.
     */
    private val mediaPlayerAdapter = MediaPlayerAdapter(player)

    private var plugin: Plugin? = null

    override fun attach(plugin: Plugin) {
        plugin.attachAdapter(mediaPlayerAdapter)
        this.plugin = plugin
    }

}
