/*
 * Creates GemiusParallaxAd objects from generic parallax ad params, handing each one the context
 * and the injected ParallaxAdWrapperFactory.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import fr.m6.m6replay.ads.ParallaxAd
import fr.m6.m6replay.ads.ParallaxAdParams

import android.content.Context

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory

class HuHrGemiusParallaxAdFactoryImpl(
    private val adWrapperFactory: ParallaxAdWrapperFactory
) : GemiusParallaxAdFactory {

    override fun create(context: Context, adParams: ParallaxAdParams): ParallaxAd {
        // adParams must be a GemiusParallaxAdParams; any other ParallaxAdParams makes this cast
        // throw ClassCastException before any ad is built.
        return GemiusParallaxAd(context, adParams as GemiusParallaxAdParams, adWrapperFactory)
    }
}
