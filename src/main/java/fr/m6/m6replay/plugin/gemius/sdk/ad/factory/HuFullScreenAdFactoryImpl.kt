/*
 * Creates a Gemius full-screen ad for an ad unit id, applies each custom request parameter to it,
 * and returns it wrapped as an AdWrapper.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context
import com.gemius.sdk.adocean.FullScreenAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory
import app.ads3.AdWrapper
import ads.gemius.GemiusFullScreenAd
import javax.inject.Inject

class HuFullScreenAdFactoryImpl @Inject constructor() : FullScreenAdFactory {

    override fun createAd(context: Context, adUnitId: String?, customRequestParams: Map<String, String>): AdWrapper {
        // adUnitId may be null and is passed to the SDK as is.
        val fullScreenAd = FullScreenAd(context, adUnitId)
        for ((key, value) in customRequestParams) {
            fullScreenAd.setCustomRequestParam(key, value)
        }
        return GemiusFullScreenAd(fullScreenAd)
    }
}
