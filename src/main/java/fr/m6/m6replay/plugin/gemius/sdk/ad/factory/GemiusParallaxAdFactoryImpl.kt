/*
 * Adapts the generic parallax ad factory to Gemius by building a GemiusParallaxAd that receives
 * the injected provider.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import fr.m6.m6replay.ads.ParallaxAd
import fr.m6.m6replay.ads.ParallaxAdParams
import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams
import fr.m6.m6replay.ads.ParallaxAdFactory
import ads.ParallaxAdProvider

class GemiusParallaxAdFactoryImpl(
        val adWrapperFactory: ParallaxAdProvider,
) : ParallaxAdFactory {
    override fun createParallaxAd(context: Context, adParams: ParallaxAdParams): ParallaxAd {
        // Params of any type other than GemiusParallaxAdParams make this cast throw
        // ClassCastException.
        return GemiusParallaxAd(context, adParams as GemiusParallaxAdParams, adWrapperFactory)
    }
}
