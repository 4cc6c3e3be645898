/*
 * Supplies ApiClient with a LogService interface, the injected OkHttpClient, a base URL taken from
 * GelfConfig and a single Moshi converter factory.
 */
package fr.m6.m6replay.analytics.gelf.api

import api.client.ApiClient
import fr.m6.m6replay.analytics.gelf.GelfConfig
import logging.LogService
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Inject

class GelfServer @Inject constructor(
    httpClient: OkHttpClient,
    val gelfConfig: GelfConfig
) : ApiClient<LogService>(LogService::class.java, httpClient) {

    /**
     * Read from gelfConfig on every access, not stored at construction.
     */
    override val baseUrl: String
        get() = gelfConfig.baseUrl

    override val interceptors: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create())
}
