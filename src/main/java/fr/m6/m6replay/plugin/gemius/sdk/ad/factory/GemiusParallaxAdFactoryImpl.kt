package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import ad.ParallaxAd
import ad.ParallaxAdParams
import android.content.Context
import gemiusad.GemiusParallaxAd
import gemiusad.GemiusParallaxAdParams
import gemiusadfactory.ParallaxAdFactory
import gemiusadfactory.ParallaxAdProvider

class GemiusParallaxAdFactoryImpl(
        val adWrapperFactory: ParallaxAdProvider,
) : ParallaxAdFactory {
    /**
     * Requires GemiusParallaxAdParams; the cast throws ClassCastException for any other
     * ParallaxAdParams implementation passed in.
     */
    override fun createParallaxAd(context: Context, adParams: ParallaxAdParams): ParallaxAd {
        return GemiusParallaxAd(context, adParams as GemiusParallaxAdParams, adWrapperFactory)
    }
}
