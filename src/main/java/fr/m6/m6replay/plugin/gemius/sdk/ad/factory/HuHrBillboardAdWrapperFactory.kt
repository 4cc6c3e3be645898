/*
 * One factory serves both banner and parallax requests: the two create overloads, chosen by the
 * params type, do the same work of building a BillboardAd, copying every custom request param onto
 * it and wrapping it.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context

import com.gemius.sdk.adocean.BillboardAd

import fr.m6.m6replay.plugin.gemius.sdk.ad.HuHrBillboardAdWrapper
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.BillboardAdWrapper
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory
import javax.inject.Inject

internal class HuHrBillboardAdWrapperFactory @Inject constructor() : BillboardAdWrapperFactory, ParallaxAdWrapperFactory {

    override fun create(context: Context, adParams: GemiusBannerAdParams): BillboardAdWrapper =
            BillboardAd(context).apply {
                // Params are copied one by one before wrapping, and an empty map leaves the ad
                // with none; the placement id is not set here but later through the wrapper.
                adParams.customRequestParams.forEach { setCustomRequestParam(it.key, it.value) }
            }.let {
                HuHrBillboardAdWrapper(it)
            }

    override fun create(context: Context, adParams: GemiusParallaxAdParams): BillboardAdWrapper =
            BillboardAd(context).apply {
                adParams.customRequestParams.forEach { setCustomRequestParam(it.key, it.value) }
            }.let {
                HuHrBillboardAdWrapper(it)
            }
}
