package search

import com.algolia.search.model.APIKey
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import com.algolia.search.configuration.CallType
import com.algolia.search.configuration.Compression
import com.algolia.search.configuration.RetryableHost
import com.algolia.search.logging.LogLevel
import com.algolia.search.logging.Logger
import com.algolia.search.model.ApplicationID

public class SearchClient(
    public override val applicationID: ApplicationID,
    public override val apiKey: APIKey,
    public val writeTimeout: Long,
    public val readTimeout: Long,
    public override val logLevel: LogLevel,
    public override val hosts: List<RetryableHost>,
    public val headers: Map<String, String>?,
    public val engine: HttpClientEngine?,
    public val configuration: ((HttpClientConfig<*>) -> Unit)?,
    public override val compression: Compression,
    public override val logger: Logger
) : com.algolia.search.configuration.Configuration, com.algolia.search.configuration.Credentials {

    /**
     * A caller-supplied engine is used as is, and closing this client leaves that engine open for
     * its owner to close.
     */
    public override val httpClient: HttpClient = if (engine != null) {
        HttpClient(engine) { configure() }
    } else {
        // Without an engine, the default engine factory is used and the engine is closed with the client
        HttpClient { configure() }
    }

    /**
     * The timeout depends only on the call type; the request options are not consulted.
     */
    override fun timeout(requestOptions: com.algolia.search.transport.RequestOptions?, callType: CallType): Long =
        when (callType) {
            CallType.Read -> readTimeout
            CallType.Write -> writeTimeout
        }

    override val httpClientConfig: ((HttpClientConfig<*>) -> Unit)? get() = configuration

    /** Sends the default headers with every request, then applies the caller's own configuration. */
    private fun HttpClientConfig<*>.configure() {
        defaultHeaders?.let { headers ->
            defaultRequest { headers.forEach { (key, value) -> header(key, value) } }
        }
        httpClientConfig?.invoke(this)
    }







    public override fun close() {
        httpClient.close()
    }



    override val defaultHeaders: Map<String, String>? get() = headers


}
