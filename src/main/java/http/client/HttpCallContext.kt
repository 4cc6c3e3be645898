/*
 * Describes a running call: its method, URL and attributes, the headers of an HTTP message, and a
 * coroutine scope whose context the implementer supplies.
 */
package http.client

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import io.ktor.http.HttpMessage as HttpCallBase
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import app.util.values.Attributes

interface HttpCallContext : HttpCallBase, CoroutineScope {
    val method: HttpMethod

    val url: Url

    val attributes: Attributes

    override val coroutineContext: CoroutineContext
}
