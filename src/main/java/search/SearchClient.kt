package search

import com.algolia.search.model.APIKey
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine

public class SearchClient(
    public val applicationID: k5.a_2,
    public override val apiKey: APIKey,
    public val writeTimeout: Long,
    public val readTimeout: Long,
    public override val logLevel: i5.a_2,
    public val hosts: List<c5.e_2>,
    public val headers: Map<String, String>?,
    public val engine: HttpClientEngine?,
    public val configuration: ((HttpClientConfig<*>) -> Unit)?,
    public val compression: c5.b_2,
    public val logger: i5.c_2
) : c5.c_2, c5.d_2 {

    /**
     * A caller-supplied engine is used as is, and closing this client leaves that engine open for
     * its owner to close.
     */
    public val httpClient: HttpClient = if (engine != null) {
        HttpClient(engine, e5.d_2(this))
    } else {
        // Without an engine, the default engine factory is used and the engine is closed with the client
        HttpClient(e5.e_2(this))
    }

    /**
     * The timeout depends only on the call type; the request argument is not consulted.
     */
    override fun o2(request: u5.a_2?, callType: c5.a_2): Long =
        when (callType) {
            c5.a_2.Read -> readTimeout
            c5.a_2.Write -> writeTimeout
        }

    override fun J2(): ((HttpClientConfig<*>) -> Unit)? = configuration

    override fun M2(): List<c5.e_2> = hosts

    override fun a(): k5.a_2 = applicationID

    override fun c0(): i5.c_2 = logger

    public override fun close() {
        httpClient.close()
    }

    override fun d0(): c5.b_2 = compression

    override fun h1(): Map<String, String>? = headers

    override fun j2(): HttpClient = httpClient
}
