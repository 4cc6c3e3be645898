package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import advertising.ParallaxAd
import advertising.ParallaxAdParams

import android.content.Context

import gemiusad.GemiusParallaxAd
import gemiusad.GemiusParallaxAdParams

import gemiusadfactory.GemiusParallaxAdFactory
import gemiusadfactory.ParallaxAdWrapperFactory

class HuHrGemiusParallaxAdFactoryImpl(
    private val adWrapperFactory: ParallaxAdWrapperFactory
) : GemiusParallaxAdFactory {

    override fun create(context: Context, adParams: ParallaxAdParams): ParallaxAd {
        // adParams must be GemiusParallaxAdParams; any other ParallaxAdParams makes the cast throw
        // ClassCastException.
        return GemiusParallaxAd(context, adParams as GemiusParallaxAdParams, adWrapperFactory)
    }
}
