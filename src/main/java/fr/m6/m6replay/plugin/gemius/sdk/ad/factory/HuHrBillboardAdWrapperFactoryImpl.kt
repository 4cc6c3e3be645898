/*
 * Builds Gemius BillboardAd objects for both banner and parallax placements. Each method copies
 * every custom request parameter onto a new ad and then wraps it in a BillboardAdWrapper. The two
 * methods differ only in the params type they accept, so one instance can serve both factory
 * interfaces.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context

import com.gemius.sdk.adocean.BillboardAd

import app.ads3.AdWrapper
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams

import gemiusadfactory.BannerAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.BillboardAdWrapper

class HuHrBillboardAdWrapperFactoryImpl : BannerAdWrapperFactory, ParallaxAdWrapperFactory {

    override fun createBannerAdWrapper(context: Context, adParams: GemiusBannerAdParams): AdWrapper {
        val ad = BillboardAd(context)
        // Parameters are set before the ad is wrapped; an empty map leaves the ad with none.
        adParams.customRequestParams.forEach { (key, value) ->
            ad.setCustomRequestParam(key, value)
        }
        return BillboardAdWrapper(ad)
    }

    override fun createParallaxAdWrapper(context: Context, adParams: GemiusParallaxAdParams): AdWrapper {
        val ad = BillboardAd(context)
        adParams.customRequestParams.forEach { (key, value) ->
            ad.setCustomRequestParam(key, value)
        }
        return BillboardAdWrapper(ad)
    }
}
