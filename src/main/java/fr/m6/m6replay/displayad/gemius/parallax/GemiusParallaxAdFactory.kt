/*
 * Builds a new GemiusParallaxAd from a context and Gemius parallax params for the generic parallax
 * factory; each call returns a fresh instance.
 */
package fr.m6.m6replay.displayad.gemius.parallax

import android.content.Context
import fr.m6.m6replay.ads.ParallaxAdFactory
import fr.m6.m6replay.displayad.gemius.GemiusParallaxAdParams

class GemiusParallaxAdFactory : ParallaxAdFactory<GemiusParallaxAdParams, GemiusParallaxAd> {
    override fun createAd(context: Context, adParams: GemiusParallaxAdParams) =
        GemiusParallaxAd(context, adParams)
}
