package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context

import fr.m6.m6replay.ads.BannerAd
import fr.m6.m6replay.ads.BannerAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusBannerAdFactory

class HuHrGemiusBannerAdFactory(
        private val adWrapperFactory: BillboardAdWrapperFactory
) : GemiusBannerAdFactory {

    /**
     * params must be GemiusBannerAdParams; any other BannerAdParams type throws ClassCastException
     * at this cast.
     */
    override fun createAd(context: Context, params: BannerAdParams): BannerAd =
            GemiusBannerAd(context, params as GemiusBannerAdParams, adWrapperFactory)
}
