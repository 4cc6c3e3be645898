/*
 * Adapts the generic banner ad factory to Gemius by building a GemiusBannerAd that receives the
 * injected wrapper provider.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import fr.m6.m6replay.ads.BannerAd
import fr.m6.m6replay.ads.BannerAdParams
import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAd
import fr.m6.m6replay.ads.BannerAdFactory
import gemiusadfactory.BannerAdProvider

class GemiusBannerAdFactoryImpl(
    val adWrapperFactory: BannerAdProvider,
) : BannerAdFactory {
    override fun createBannerAd(context: Context, adParams: BannerAdParams): BannerAd {
        // The cast throws ClassCastException if the params are not GemiusBannerAdParams.
        return GemiusBannerAd(context, adParams as fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams, adWrapperFactory)
    }
}
