/*
 * Adapts the parallax ad factory interface by building a ParallaxAd from the context, the params
 * and the injected ParallaxAdWrapperFactory.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import ads.ParallaxSponsorAd
import ads.ParallaxSponsorAdParams
import android.content.Context
import fr.m6.m6replay.ads.ParallaxAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory
import fr.m6.m6replay.ads.ParallaxAd
import app.ads3.ParallaxAdParams
import javax.inject.Inject

class HuGemiusParallaxAdFactoryImpl @Inject constructor(private val adWrapperFactory: ParallaxAdWrapperFactory) : ParallaxAdFactory {

    override fun createAd(context: Context, params: ParallaxSponsorAdParams): ParallaxSponsorAd {
        // Params must be ParallaxAdParams; any other ParallaxSponsorAdParams subtype throws
        // ClassCastException.
        return ParallaxAd(context, params as ParallaxAdParams, adWrapperFactory)
    }
}
