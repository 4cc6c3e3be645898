package app.player.plugin

import android.media.MediaPlayer
import com.npaw.youbora.lib6.plugin.Plugin as MediaItem2
import playback.MediaPlayerAdapter

class MediaPlayerPlugin(player: MediaPlayer) : PlayerPlugin {
    /**
     * Created once, so every attached item shares this player's single adapter.
     */
    private val mediaPlayerAdapter = MediaPlayerAdapter(player)

    private var plugin: MediaItem2? = null

    override fun attach(plugin: MediaItem2) {
        plugin.attachAdapter(mediaPlayerAdapter)
        this.plugin = plugin
    }

}
