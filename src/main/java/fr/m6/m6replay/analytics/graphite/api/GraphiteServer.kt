/*
 * Client over IncrementApi that uses the injected OkHttpClient and reads its base URL from
 * GraphiteConfig each time the URL is accessed. postMetric returns the increment call's
 * Completable as it is, leaving scheduling and subscription to the caller.
 */
package fr.m6.m6replay.analytics.graphite.api

import app.counter.IncrementApi
import io.reactivex.Completable
import api.client.ApiClient
import fr.m6.m6replay.analytics.graphite.GraphiteConfig
import javax.inject.Inject
import okhttp3.OkHttpClient

class GraphiteServer @Inject constructor(
    httpClient: OkHttpClient,
    private val graphiteConfig: GraphiteConfig
) : ApiClient<IncrementApi>(
    IncrementApi::class.java,
    httpClient
) {
    override val baseUrl: String
        get() = graphiteConfig.baseUrl

    fun postMetric(node: String, signature: String): Completable {
        return api.increment(node, signature)
    }
}
