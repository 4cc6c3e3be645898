package playback

import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.config.sources.RemoteConfig
import toothpick.config.Module

/**
 * Playback bindings of the application scope: the player's configuration, which the player
 * controls, queue items, ad loaders, DRM callbacks and session reporters read.
 */
class PlaybackModule : Module() {
    init {
        bind(PlayerConfig::class.java).to(PlayerConfigImpl::class.java).singleton()
        bind(RemoteConfig::class.java).to(fr.m6.m6replay.component.config.PlayerConfigImpl::class.java).singleton()
        bind(fr.m6.m6replay.component.config.PlayerConfig::class.java).to(fr.m6.m6replay.component.config.PlayerConfigImpl::class.java).singleton()
    }
}
