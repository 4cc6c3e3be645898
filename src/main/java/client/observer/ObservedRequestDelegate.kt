/*
 * Wraps an existing request so it can belong to another call: call returns the call given at
 * construction, while method, URL, headers, attributes, body content and coroutine context are
 * read from origin on each access.
 */
package client.observer

import io.ktor.http.Url
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import kotlin.coroutines.CoroutineContext

class ObservedRequestDelegate(
    override val call: io.ktor.client.call.HttpClientCall,
    val origin: io.ktor.client.request.HttpRequest
) : io.ktor.client.request.HttpRequest {
    override val method: HttpMethod get() {
        return origin.method
    }

    override val attributes: io.ktor.util.Attributes get() {
        return origin.attributes
    }

    override val headers: Headers get() {
        return origin.headers
    }

    override val coroutineContext: CoroutineContext get() {
        return origin.coroutineContext
    }

    override val url: Url get() {
        return origin.url
    }

    override val content: io.ktor.http.content.OutgoingContent get() {
        return origin.content
    }
}
