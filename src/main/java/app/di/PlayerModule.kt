package app.di

import app.live.items.ItemPredicate
import app.player4.LiveLayoutReporterCreator
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import fr.m6.m6replay.media.player.plugin.dai.DefaultDaiPluginFactory
import fr.m6.m6replay.media.usecase.DefaultIsAssetFallbackableUseCase
import player.ReporterRegistry
import toothpick.config.Module

/**
 * Player: one registry of reporter factories each for live and replay layout items, shared by the
 * whole scope, and the DAI plugin factory.
 */
class PlayerModule : Module() {
    init {
        bind(LiveLayoutReporterCreator::class.java).toInstance(LiveLayoutReporterCreator())
        bind(ReporterRegistry::class.java).toInstance(ReporterRegistry())
        bind(DaiPluginFactory::class.java).to(DefaultDaiPluginFactory::class.java)
        bind(ItemPredicate::class.java).to(DefaultIsAssetFallbackableUseCase::class.java)
    }
}
