package playback

import app.pictureinpicture.LiveController
import app.pictureinpicture.LivePipController
import app.pictureinpicture.ReplayController
import app.pictureinpicture.ReplayPipController
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.config.sources.RemoteConfig
import app.policy.ConsentRequester
import fr.m6.m6replay.manager.AndroidConnectivityChecker
import fr.m6.m6replay.component.contentrating.data.repository.ContentRatingRepositoryImpl
import repository.ContentRatingRepository
import toothpick.config.Module
import app.analytics.ListenerBroadcaster
import com.obnomex.feature.player.domain.analytics.PlayerPictureInPictureTaggingPlan
import com.obnomex.feature.player.domain.openmeasurement.NoOpOpenMeasurementManager
import com.obnomex.feature.player.domain.openmeasurement.OpenMeasurementManager
import com.obnomex.feature.player.presentation.mobile.control.TouchSplashDescriptorPresenter
import fr.m6.m6replay.media.AudioFocusManagerImpl
import fr.m6.m6replay.media.PlaybackController
import fr.m6.m6replay.media.anim.sideview.NoAnimationSideViewPresenter
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import splash.SplashDescriptorPresenter
import fr.m6.m6replay.feature.heartbeat.SessionAuthenticationStrategy
import fr.m6.m6replay.feature.heartbeat.SessionAuthenticationStrategyProvider

/**
 * Playback bindings of the application scope: the player's configuration, which the player
 * controls, queue items, ad loaders, DRM callbacks and session reporters read, and the content
 * ratings that the player checks an item against, and the connectivity check before a player
 * sends the analytics views it stored while offline (as OfflineModule binds it); and what the
 * media player service's player injects: audio focus, side views, splash, open measurement and
 * its picture-in-picture tagging plan and playback notification; the live and replay players' picture-in-picture controllers;
 * the session's authentication (the signed-in account) that DRM key requests read.
 */
class PlaybackModule : Module() {
    init {
        bind(PlayerConfig::class.java).to(PlayerConfigImpl::class.java).singleton()
        bind(RemoteConfig::class.java).to(fr.m6.m6replay.component.config.PlayerConfigImpl::class.java).singleton()
        bind(fr.m6.m6replay.component.config.PlayerConfig::class.java).to(fr.m6.m6replay.component.config.PlayerConfigImpl::class.java).singleton()
        bind(ContentRatingRepository::class.java).to(ContentRatingRepositoryImpl::class.java)
        bind(ConsentRequester::class.java).to(AndroidConnectivityChecker::class.java).singleton()
        bind(PlaybackController::class.java).to(AudioFocusManagerImpl::class.java).singleton()
        bind(SideViewPresenter::class.java).to(NoAnimationSideViewPresenter::class.java)
        bind(SplashDescriptorPresenter::class.java).to(TouchSplashDescriptorPresenter::class.java)
        bind(OpenMeasurementManager::class.java).to(NoOpOpenMeasurementManager::class.java)
        bind(PlayerPictureInPictureTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(notification.PlaybackNotificationManager::class.java).to(com.obnomex.feature.player.presentation.playbacknotification.PlaybackNotificationManagerImpl::class.java)
        bind(LiveController::class.java).to(LivePipController::class.java)
        bind(ReplayController::class.java).to(ReplayPipController::class.java)
        bind(session.SessionIdSink::class.java).to(com.obnomex.feature.player.domain.heartbeatv2.sessionid.SessionIdStore::class.java)
        bind(SessionAuthenticationStrategy::class.java).toProvider(SessionAuthenticationStrategyProvider::class.java).providesSingleton()
    }
}
