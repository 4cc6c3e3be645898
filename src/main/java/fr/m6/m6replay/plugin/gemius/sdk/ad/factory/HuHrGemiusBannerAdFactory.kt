/*
 * Injectable banner factory: createAd builds a GemiusBannerAd from the context and params and
 * hands it the injected BillboardAdWrapperFactory.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context

import fr.m6.m6replay.ads.BannerAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusBannerAdFactory
import javax.inject.Inject

class HuHrGemiusBannerAdFactory @Inject constructor(
        private val adWrapperFactory: BillboardAdWrapperFactory
) : GemiusBannerAdFactory {

    /**
     * Each call returns a new ad; nothing is cached or reused between calls.
     */
    override fun createAd(context: Context, params: GemiusBannerAdParams): BannerAd =
            GemiusBannerAd(context, params, adWrapperFactory)
}
