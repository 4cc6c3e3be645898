/*
 * Singleton client for the live API that sends requests through the injected OkHttpClient.
 */
package fr.m6.m6replay.feature.cast.api

import api.client.ApiClient
import app.live.LiveApi
import config.Config
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Singleton
class CastServer @Inject constructor(
        httpClient: OkHttpClient,
        private val config: Config,
        @CustomerParameter private val customerParameter: String
) : ApiClient<LiveApi>(LiveApi::class.java, httpClient) {

    /**
     * The getter reads the config on every access, so no URL is fixed when the object is built.
     */
    override val baseUrl: String
        get() = config.getString("castMiddlewareBaseUrl")
}
