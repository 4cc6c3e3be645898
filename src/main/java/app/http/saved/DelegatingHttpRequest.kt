/*
 * A request view for a saved call. It keeps a reference to that call and forwards method, URL,
 * attributes, headers and coroutine context to the original request on every read.
 */
package app.http.saved

import app.util.values.Attributes
import kotlin.coroutines.CoroutineContext
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import http.client.HttpCallContext

class DelegatingHttpRequest(
    val call: SavedHttpCall,
    val origin: HttpCallContext
) : HttpCallContext {

    override val method: HttpMethod
        get() = origin.method

    override val url: Url
        get() = origin.url

    override val attributes: Attributes
        get() = origin.attributes

    override val headers: Headers
        get() = origin.headers

    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext
}
