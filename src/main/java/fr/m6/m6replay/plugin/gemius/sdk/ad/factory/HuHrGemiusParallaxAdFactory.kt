package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context

import fr.m6.m6replay.ads.ParallaxAd
import fr.m6.m6replay.ads.ParallaxAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory

class HuHrGemiusParallaxAdFactory(
        private val adWrapperFactory: ParallaxAdWrapperFactory
) : GemiusParallaxAdFactory {

    /**
     * params must be GemiusParallaxAdParams; any other ParallaxAdParams type throws
     * ClassCastException at this cast.
     */
    override fun createAd(context: Context, params: ParallaxAdParams): ParallaxAd =
            GemiusParallaxAd(context, params as GemiusParallaxAdParams, adWrapperFactory)
}
