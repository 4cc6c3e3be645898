/*
 * Builds an SDK FullScreenAd for the given placement, copies every custom request param onto it,
 * and returns it wrapped in HuHrGemiusFullScreenAd.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context

import com.gemius.sdk.adocean.FullScreenAd

import fr.m6.m6replay.plugin.gemius.sdk.ad.HuHrGemiusFullScreenAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusFullScreenAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory
import javax.inject.Inject

internal class HuHrFullScreenAdFactory @Inject constructor() : FullScreenAdFactory {

    override fun create(context: Context, placementId: String, customRequestParams: MutableMap<String, String>): GemiusFullScreenAd =
            FullScreenAd(context, placementId).apply {
                customRequestParams.forEach { setCustomRequestParam(it.key, it.value) }
            }.let(::HuHrGemiusFullScreenAd)
}
