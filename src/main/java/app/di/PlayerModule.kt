package app.di

import app.live.items.ItemPredicate
import app.player.track.ResourceTrackLabels
import app.player4.LiveLayoutReporterCreator
import app.pictureinpicture.PictureInPictureAdActions
import app.pictureinpicture.PictureInPictureAdActionsProvider
import app.pictureinpicture.LocalController
import app.pictureinpicture.LocalPipController
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import fr.m6.m6replay.media.player.plugin.dai.DefaultDaiPluginFactory
import fr.m6.m6replay.feature.track.mapper.TrackLanguageMapper
import fr.m6.m6replay.feature.track.mapper.TrackLanguageMapperImpl
import fr.m6.m6replay.feature.track.mapper.TrackLanguageResourcesProvider
import fr.m6.m6replay.feature.track.mapper.TrackLanguageResourcesProviderImpl
import fr.m6.m6replay.feature.track.mapper.TrackMapperImpl
import fr.m6.m6replay.feature.track.mediator.TrackChooserMediatorImpl
import fr.m6.m6replay.media.usecase.DefaultIsAssetFallbackableUseCase
import player.ReporterRegistry
import toothpick.config.Module
import trackmediator.TrackChooserMediator

/**
 * Player: one registry of reporter factories each for live and replay layout items, shared by the
 * whole scope, the DAI plugin factory, the track chooser of the player controls with its labels, the
 * local (downloaded) items' picture-in-picture controller, and what the controls that PlayerControlModule
 * binds ask for (installed with this module).
 */
class PlayerModule : Module() {
    init {
        bind(LiveLayoutReporterCreator::class.java).toInstance(LiveLayoutReporterCreator())
        bind(ReporterRegistry::class.java).toInstance(ReporterRegistry())
        bind(DaiPluginFactory::class.java).to(DefaultDaiPluginFactory::class.java)
        bind(overlayplugin.PlayerOverlayPluginFactory::class.java)
            .to(com.obnomex.feature.player.domain.playeroverlay.NoOpPlayerOverlayPluginFactory::class.java)
        bind(ItemPredicate::class.java).to(DefaultIsAssetFallbackableUseCase::class.java)
        bind(ResourceTrackLabels::class.java).to(TrackMapperImpl::class.java)
        bind(TrackLanguageMapper::class.java).to(TrackLanguageMapperImpl::class.java)
        bind(TrackLanguageResourcesProvider::class.java).to(TrackLanguageResourcesProviderImpl::class.java)
        bind(TrackChooserMediator::class.java).to(TrackChooserMediatorImpl::class.java)
        bind(PictureInPictureAdActions::class.java).toProvider(PictureInPictureAdActionsProvider::class.java)
        bind(LocalController::class.java).to(LocalPipController::class.java)
        bind(storyboard.StoryboardControlHandler::class.java)
            .to(com.obnomex.feature.player.mobile.presentation.control.TouchStoryboardControlHandler::class.java)
        bind(playersettings.BrightnessPreferences::class.java)
            .to(com.obnomex.feature.player.data.settings.BrightnessPreferencesImpl::class.java)
        // The tornado replay control's factory asks for these: it calls no member of the first three, and no setting in
        // the tree turns its end control off (the Legacy clip control's end views always show).
        bind(oe.PlayerProgressRepository::class.java).toInstance(object : oe.PlayerProgressRepository {})
        bind(oe.ReplayMediaRepository::class.java).toInstance(object : oe.ReplayMediaRepository {})
        bind(lt.CardItemProvider::class.java).toInstance(object : lt.CardItemProvider {})
        bind(rf.PlayerSettingsRepository::class.java).toInstance(object : rf.PlayerSettingsRepository {
            override fun isEndControlDisabled() = false
        })
        bind(image.ImageLoader::class.java).toInstance(image.ImageLoader)
        bind(fr.m6.m6replay.analytics.feature.PlayerReplayTaggingPlan::class.java).toInstance(fr.m6.m6replay.analytics.TaggingPlanSet)
    }
}
