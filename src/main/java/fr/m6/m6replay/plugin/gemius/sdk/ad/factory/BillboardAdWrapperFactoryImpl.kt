/*
 * Builds a Gemius BillboardAd for either parallax or banner ad parameters and wraps it in
 * GemiusBillboardAdWrapper. Each call makes a fresh ad and sets every custom request parameter on
 * it before wrapping.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context
import com.gemius.sdk.adocean.BillboardAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams
import gemiusadfactory.BannerAdProvider
import ads.ParallaxAdProvider

class BillboardAdWrapperFactoryImpl : BannerAdProvider, ParallaxAdProvider {
    override fun createBillboardAd(context: Context, adParams: GemiusParallaxAdParams): fr.m6.m6replay.plugin.gemius.sdk.api.ad.BillboardAdWrapper = BillboardAd(context).apply {
        adParams.customRequestParams.entries.forEach { setCustomRequestParam(it.key, it.value) }
    }.let { gemiusadwrapper.GemiusBillboardAdWrapper(it) }

    /**
     * Same steps as the parallax overload; Kotlin picks this one when the argument is banner
     * parameters.
     */
    override fun createBillboardAd(context: Context, adParams: fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams): fr.m6.m6replay.plugin.gemius.sdk.api.ad.BillboardAdWrapper = BillboardAd(context).apply {
        adParams.customRequestParams.entries.forEach { setCustomRequestParam(it.key, it.value) }
    }.let { gemiusadwrapper.GemiusBillboardAdWrapper(it) }
}
