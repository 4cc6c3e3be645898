/*
 * Sets up the CouponApi server: the base URL is looked up in config under the key bririToBaseUrl,
 * and request and response bodies are converted with Moshi only.
 */
package fr.m6.m6replay.feature.freemium.data.api

import fr.m6.m6replay.common.api.AbstractServer
import config.Config

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

class CouponServer(
    httpClient: OkHttpClient,
    val config: Config
) : AbstractServer<CouponApi>(CouponApi::class.java, httpClient) {
    override fun getBaseUrl(): String =
        config["bririToBaseUrl"]

    override fun getConverterFactories(): List<Converter.Factory> =
        listOf(MoshiConverterFactory.create())
}
