/*
 * Registers Toothpick bindings that route the app's Gemius interfaces (config, streaming ids,
 * event tracking and ad factories) to the plugin's implementations. Config and streaming ids come
 * from provider classes whose provided value is marked singleton. Every other binding maps an
 * interface straight to an implementation class.
 */
package app.gemius.config

import app.strings.EventTracker
import app.strings.StreamingIds
import fr.m6.m6replay.plugin.gemius.sdk.HuGemiusAudienceApiImpl
import fr.m6.m6replay.plugin.gemius.sdk.HuGemiusEventTrackerFactoryImpl
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuBillboardAdWrapperFactoryImpl
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuFullScreenAdFactoryImpl
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuGemiusBannerAdFactoryImpl
import fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuGemiusParallaxAdFactoryImpl
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfigProvider
import fr.m6.m6replay.plugin.gemius.sdk.api.LegacyGemiusConfigProvider
import toothpick.config.Module
import fr.m6.m6replay.ads.BannerAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory
import fr.m6.m6replay.ads.ParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory

class GemiusModule : Module() {
    init {
        bind(GemiusConfig::class.java).toProvider(GemiusConfigProvider::class.java).providesSingleton()
        bind(StreamingIds::class.java).toProvider(LegacyGemiusConfigProvider::class.java).providesSingleton()

        // This binding has no singleton marker, so each injection can get a new audience API
        // object. The event tracker factory on the next line is marked singleton and shared.
        bind(EventTracker::class.java).to(HuGemiusAudienceApiImpl::class.java)
        bind(GemiusEventTrackerFactory::class.java).to(HuGemiusEventTrackerFactoryImpl::class.java).singleton()

        // The ad factories are unscoped, so each injection builds its own factory instance.
        bind(BannerAdFactory::class.java).to(HuGemiusBannerAdFactoryImpl::class.java)
        bind(ParallaxAdFactory::class.java).to(HuGemiusParallaxAdFactoryImpl::class.java)
        bind(FullScreenAdFactory::class.java).to(HuFullScreenAdFactoryImpl::class.java)
        bind(BillboardAdWrapperFactory::class.java).to(HuBillboardAdWrapperFactoryImpl::class.java)
        // Both wrapper factory interfaces resolve to the billboard wrapper implementation class.
        // Because neither binding is a singleton, they still yield separate instances.
        bind(ParallaxAdWrapperFactory::class.java).to(HuBillboardAdWrapperFactoryImpl::class.java)
    }
}
