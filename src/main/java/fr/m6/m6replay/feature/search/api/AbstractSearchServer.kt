package fr.m6.m6replay.feature.search.api

import fr.m6.m6replay.common.api.AbstractServer
import config.Config
import fr.m6.m6replay.feature.search.util.HOST_ARRAY
import okhttp3.OkHttpClient

abstract class AbstractSearchServer<T : Any?>(apiClass: Class<T>,
                                              httpClient: OkHttpClient,
                                              private val config: Config) : AbstractServer<T>(apiClass, httpClient) {
    /**
     * Read from config on every access, never cached.
     */
    val appId: String get() = config["algoliaApplicationId"]

    override val baseUrl: String
        get() = "https://" + appId + HOST_ARRAY[0]
}
