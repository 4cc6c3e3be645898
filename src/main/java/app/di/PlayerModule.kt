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
import fr.m6.m6replay.media.control.widget.tornado.advertising.view.TouchAdControl
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl
import player.AdSupport
import player.ErrorControl
import player.ParentalCodeControl
import fr.m6.m6replay.media.control.widget.TouchParentalCodeControl
import player.PlayerControl
import player.ReplayControl
import fr.m6.m6replay.media.control.widget.tornado.error.TouchErrorControl
import fr.m6.m6replay.media.control.widget.tornado.cast.view.TouchCastControl
import ui.media.control.CastControl
import player.ReporterRegistry
import toothpick.config.Module
import trackmediator.TrackChooserMediator

/**
 * Player: one registry of reporter factories each for live and replay layout items, shared by the
 * whole scope, the DAI plugin factory, the track chooser of the player controls with its labels, and
 * the local (downloaded) items' picture-in-picture controller, and the control shown over live and
 * local items (the touch live control that PlayerControlModule binds), the replay control shown over replay layout items (the tornado touch replay control
 * that PlayerControlModule binds) and the tornado touch ad control that it binds (a new one per injection), and the error and
 * parental-code controls that PlayerControlModule binds (that module is not installed yet).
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
        bind(PlayerControl::class.java).to(com.obnomex.feature.player.mobile.presentation.control.live.TouchLiveControl::class.java)
        bind(storyboard.StoryboardControlHandler::class.java)
            .to(com.obnomex.feature.player.mobile.presentation.control.TouchStoryboardControlHandler::class.java)
        bind(playersettings.BrightnessPreferences::class.java)
            .to(com.obnomex.feature.player.data.settings.BrightnessPreferencesImpl::class.java)
        bind(ReplayControl::class.java).to(TornadoTouchReplayControl::class.java)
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
        bind(ErrorControl::class.java).to(TouchErrorControl::class.java)
        bind(AdSupport::class.java).to(TouchAdControl::class.java)
        bind(ParentalCodeControl::class.java).to(TouchParentalCodeControl::class.java)
        bind(CastControl::class.java).to(TouchCastControl::class.java)
    }
}
