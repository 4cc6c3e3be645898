package playback

import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.config.sources.RemoteConfig
import app.policy.ConsentRequester
import fr.m6.m6replay.manager.AndroidConnectivityChecker
import fr.m6.m6replay.component.contentrating.data.repository.ContentRatingRepositoryImpl
import repository.ContentRatingRepository
import toothpick.config.Module

/**
 * Playback bindings of the application scope: the player's configuration, which the player
 * controls, queue items, ad loaders, DRM callbacks and session reporters read, and the content
 * ratings that the player checks an item against, and the connectivity check before a player
 * sends the analytics views it stored while offline (as OfflineModule binds it).
 */
class PlaybackModule : Module() {
    init {
        bind(PlayerConfig::class.java).to(PlayerConfigImpl::class.java).singleton()
        bind(RemoteConfig::class.java).to(fr.m6.m6replay.component.config.PlayerConfigImpl::class.java).singleton()
        bind(fr.m6.m6replay.component.config.PlayerConfig::class.java).to(fr.m6.m6replay.component.config.PlayerConfigImpl::class.java).singleton()
        bind(ContentRatingRepository::class.java).to(ContentRatingRepositoryImpl::class.java)
        bind(ConsentRequester::class.java).to(AndroidConnectivityChecker::class.java).singleton()
    }
}
