/*
 * Registers Toothpick bindings for Gemius audience measurement and its ad factories, and for
 * labels, replay program data and player status conversion. The constructor first runs the member
 * bind() for the Gemius bindings, then adds the remaining three. Only the provided GemiusConfig
 * and the event tracker factory are marked as singletons here.
 */
package fr.m6.m6replay.sixplay.inject

import analytics2.LabelProvider
import com.obnomex.player.reporter.DefaultPlayerStatusConverter
import fr.m6.m6replay.media.reporter.gemius.PlayerStatusConverter
import fr.m6.m6replay.media.reporter.gemius.ReplayProgramDataFactory
import fr.m6.m6replay.media.reporter.gemius.hu.HuReplayProgramDataFactory
import fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusAudienceApi
import fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusEventTrackerFactory
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrBillboardAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrFullScreenAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusBannerAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfigProvider
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusBannerAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import hu.welnovik.android.rtlmost.PlacementIdMakerImpl
import toothpick.config.Module

class HuGemiusModule : Module() {

    init {
        // Calls the zero-argument overload below, not Module's bind(Class), so the Gemius bindings
        // are registered before the others.
        bind()
        bind(LabelProvider::class.java)
            .to(PlacementIdMakerImpl::class.java)
        bind(ReplayProgramDataFactory::class.java)
            .to(HuReplayProgramDataFactory::class.java)
        bind(PlayerStatusConverter::class.java)
            .to(DefaultPlayerStatusConverter::class.java)
    }

    fun bind(){
        // providesSingleton makes the provider's GemiusConfig one shared instance for every later
        // injection.
        bind(GemiusConfig::class.java)
            .toProvider(GemiusConfigProvider::class.java)
            .providesSingleton()

        bind(GemiusAudienceApi::class.java)
            .to(HuHrGemiusAudienceApi::class.java)

        // This factory is reused as a single instance, while the ad factories below are bound
        // without a scope.
        bind(GemiusEventTrackerFactory::class.java)
                .to(HuHrGemiusEventTrackerFactory::class.java)
                .singleton()

        bind(GemiusBannerAdFactory::class.java)
                .to(HuHrGemiusBannerAdFactory::class.java)

        bind(GemiusParallaxAdFactory::class.java)
                .to(HuHrGemiusParallaxAdFactory::class.java)

        bind(FullScreenAdFactory::class.java)
                .to(HuHrFullScreenAdFactory::class.java)

        bind(BillboardAdWrapperFactory::class.java)
                .to(HuHrBillboardAdWrapperFactory::class.java)

        // Both the billboard and the parallax wrapper contracts resolve to
        // HuHrBillboardAdWrapperFactory. That class must therefore be a subtype of both. Without a
        // scope, each contract gets its own instance.
        bind(ParallaxAdWrapperFactory::class.java)
                .to(HuHrBillboardAdWrapperFactory::class.java)
    }
}
