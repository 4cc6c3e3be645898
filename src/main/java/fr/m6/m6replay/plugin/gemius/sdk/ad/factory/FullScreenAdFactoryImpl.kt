/*
 * Creates a Gemius full-screen ad for the given context and optional id, sets each custom request
 * parameter on it, and returns it inside GemiusFullScreenAdWrapper.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context
import com.gemius.sdk.adocean.FullScreenAd
import gemiusad.FullScreenAdWrapper
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory
import gemiusadwrapper.GemiusFullScreenAdWrapper

class FullScreenAdFactoryImpl : FullScreenAdFactory {
    override fun createFullScreenAd(context: Context, id: String?, customRequestParams: Map<String, String>): FullScreenAdWrapper {
        return FullScreenAd(context, id).apply {
            customRequestParams.entries.forEach { setCustomRequestParam(it.key, it.value) }
        }.let { GemiusFullScreenAdWrapper(it) }
    }
}
