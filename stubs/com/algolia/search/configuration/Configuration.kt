// Stand-in for the Algolia Kotlin client (com.algolia.search.configuration.Configuration), which no
// registry here serves: what a client is set up with (hosts, HTTP client, logging, timeouts).
package com.algolia.search.configuration

import com.algolia.search.logging.LogLevel
import com.algolia.search.logging.Logger
import com.algolia.search.transport.RequestOptions
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import java.io.Closeable

public interface Configuration : Closeable {
    public val logLevel: LogLevel
    public val hosts: List<RetryableHost>
    public val defaultHeaders: Map<String, String>?
    public val httpClientConfig: ((HttpClientConfig<*>) -> Unit)?
    public val compression: Compression
    public val logger: Logger
    public val httpClient: HttpClient

    /** The timeout in milliseconds for a call of the given type. */
    public fun timeout(requestOptions: RequestOptions?, callType: CallType): Long
}
