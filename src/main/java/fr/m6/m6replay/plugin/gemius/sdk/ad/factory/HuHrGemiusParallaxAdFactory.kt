/*
 * Injectable parallax factory: createAd builds a GemiusParallaxAd from the context and params and
 * hands it the injected ParallaxAdWrapperFactory.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context

import fr.m6.m6replay.ads.ParallaxAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory
import javax.inject.Inject

class HuHrGemiusParallaxAdFactory @Inject constructor(
        private val adWrapperFactory: ParallaxAdWrapperFactory
) : GemiusParallaxAdFactory {

    /**
     * Each call returns a new ad; nothing is cached or reused between calls.
     */
    override fun createAd(context: Context, params: GemiusParallaxAdParams): ParallaxAd =
            GemiusParallaxAd(context, params, adWrapperFactory)
}
