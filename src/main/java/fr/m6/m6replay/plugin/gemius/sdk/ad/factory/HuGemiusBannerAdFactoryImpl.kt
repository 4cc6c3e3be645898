/*
 * Adapts the app's banner ad factory interface to Gemius billboard ads by handing the injected
 * BillboardAdWrapperFactory to a new BillboardAd2.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import fr.m6.m6replay.ads.BannerAd as SponsorAd
import fr.m6.m6replay.ads.BannerAdParams as SponsorAdParams
import android.content.Context
import fr.m6.m6replay.ads.BannerAdFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import app.ads3.BillboardAd2
import app.ads3.BillboardAdParams
import javax.inject.Inject

class HuGemiusBannerAdFactoryImpl @Inject constructor(private val adWrapperFactory: BillboardAdWrapperFactory) : BannerAdFactory {

    override fun createAd(context: Context, params: SponsorAdParams): SponsorAd {
        // Callers must pass BillboardAdParams; any other BannerAdParams subtype throws
        // ClassCastException.
        return BillboardAd2(context, params as BillboardAdParams, adWrapperFactory)
    }
}
