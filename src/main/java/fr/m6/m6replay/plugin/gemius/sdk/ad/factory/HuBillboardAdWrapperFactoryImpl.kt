/*
 * Builds Gemius AdOcean billboard ads for both billboard and parallax placements. Each overload
 * creates a fresh BillboardAd, copies every custom request parameter onto it and returns it
 * wrapped in GemiusBillboardAd. Which overload runs depends only on the static type of adParams.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context
import com.gemius.sdk.adocean.BillboardAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory
import app.ads3.AdView
import app.ads3.BillboardAdParams
import app.ads3.ParallaxAdParams
import ads.gemius.GemiusBillboardAd
import javax.inject.Inject

class HuBillboardAdWrapperFactoryImpl @Inject constructor() : BillboardAdWrapperFactory, ParallaxAdWrapperFactory {

    override fun createAd(context: Context, adParams: BillboardAdParams): AdView {
        val billboardAd = BillboardAd(context)
        for ((key, value) in adParams.customRequestParams) {
            billboardAd.setCustomRequestParam(key, value)
        }
        return GemiusBillboardAd(billboardAd)
    }

    /**
     * Parallax placements also get a BillboardAd; only the parameter type differs from the
     * overload above.
     */
    override fun createAd(context: Context, adParams: ParallaxAdParams): AdView {
        val billboardAd = BillboardAd(context)
        for ((key, value) in adParams.customRequestParams) {
            billboardAd.setCustomRequestParam(key, value)
        }
        return GemiusBillboardAd(billboardAd)
    }
}
