/*
 * Adapts a client call and its request data to the call context. Method, URL, headers and
 * attributes are copied from the data once, at construction. The coroutine context is read from
 * the call on every access.
 */
package http.client

import io.ktor.client.call.HttpClientCall
import kotlin.coroutines.CoroutineContext
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import app.util.values.Attributes

class HttpCallDelegate(
    call: HttpClientCall,
    data: HttpRequestData
) : HttpCallContext {
    private val call: HttpClientCall = call

    override val method: HttpMethod = data.method

    override val url: Url = data.url

    override val headers: Headers = data.headers

    override val attributes: Attributes = data.attributes

    override val coroutineContext: CoroutineContext
        get() = call.coroutineContext
}
