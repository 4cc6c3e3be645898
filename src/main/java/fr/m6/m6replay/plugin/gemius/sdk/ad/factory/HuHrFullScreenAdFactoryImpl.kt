/*
 * Creates a Gemius FullScreenAd for the given provider id, which may be null and is passed on as
 * is. It sets each custom request parameter on the ad and returns it wrapped in
 * FullScreenAdWrapperImpl.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import android.content.Context

import com.gemius.sdk.adocean.FullScreenAd

import gemiusad.FullScreenAdWrapper

import gemiusadfactory.GemiusFullScreenAdFactory

import gemiusadwrapper.FullScreenAdWrapperImpl

class HuHrFullScreenAdFactoryImpl : GemiusFullScreenAdFactory {

    override fun create(context: Context, providerId: String?, customRequestParams: Map<String, String>): FullScreenAdWrapper {
        val ad = FullScreenAd(context, providerId)
        customRequestParams.forEach { (key, value) ->
            ad.setCustomRequestParam(key, value)
        }
        return FullScreenAdWrapperImpl(ad)
    }
}
