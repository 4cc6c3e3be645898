package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context
import com.gemius.sdk.adocean.BillboardAd
import gemiusad.GemiusParallaxAdParams
import gemiusadfactory.BannerAdProvider
import ads.ParallaxAdProvider

/**
 * One class serves as both the banner and the parallax provider. The two overloads build an
 * identical BillboardAd and differ only in which params type supplies the custom request params.
 */
class BillboardAdWrapperFactoryImpl : BannerAdProvider, ParallaxAdProvider {
    override fun createBillboardAd(context: Context, adParams: GemiusParallaxAdParams): gemiusad.BillboardAdWrapper = BillboardAd(context).apply {
        adParams.customRequestParams.entries.forEach { setCustomRequestParam(it.key, it.value) }
    }.let { gemiusadwrapper.GemiusBillboardAdWrapper(it) }

    override fun createBillboardAd(context: Context, adParams: gemiusad.GemiusBannerAdParams): gemiusad.BillboardAdWrapper = BillboardAd(context).apply {
        adParams.customRequestParams.entries.forEach { setCustomRequestParam(it.key, it.value) }
    }.let { gemiusadwrapper.GemiusBillboardAdWrapper(it) }
}
