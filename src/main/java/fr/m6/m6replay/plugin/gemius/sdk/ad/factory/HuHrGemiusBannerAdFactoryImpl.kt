/*
 * Creates GemiusBannerAd objects from generic banner ad params, handing each one the context and
 * the injected BannerAdWrapperFactory.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import fr.m6.m6replay.ads.BannerAd
import fr.m6.m6replay.ads.BannerAdParams

import android.content.Context

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams

import gemiusadfactory.BannerAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusBannerAdFactory

class HuHrGemiusBannerAdFactoryImpl(
    private val adWrapperFactory: BannerAdWrapperFactory
) : GemiusBannerAdFactory {

    override fun create(context: Context, adParams: BannerAdParams): BannerAd {
        // adParams must be a GemiusBannerAdParams; any other BannerAdParams makes this cast throw
        // ClassCastException.
        return GemiusBannerAd(context, adParams as GemiusBannerAdParams, adWrapperFactory)
    }
}
