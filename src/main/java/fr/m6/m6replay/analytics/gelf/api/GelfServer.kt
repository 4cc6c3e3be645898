package fr.m6.m6replay.analytics.gelf.api

import api.client.ApiClient
import fr.m6.m6replay.analytics.gelf.GelfConfig
import interceptor.DefaultInterceptors
import logging.LogService
import okhttp3.OkHttpClient
import javax.inject.Inject

class GelfServer @Inject constructor(
    httpClient: OkHttpClient,
    val gelfConfig: GelfConfig
) : ApiClient<LogService>(LogService::class.java, httpClient) {

    /**
     * The base URL is read from the injected config on every call, not fixed when the client is
     * built.
     */
    override fun getBaseUrl(): String = gelfConfig.baseUrl

    /**
     * Requests from this client go through the default interceptor chain only.
     */
    override fun getInterceptors() = listOf(DefaultInterceptors.create())
}
