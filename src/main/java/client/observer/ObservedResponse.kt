/*
 * Presents a response whose body is a supplied channel rather than origin's body. Status, version,
 * headers and the request and response times are read from origin on every access, while call and
 * content stay as given at construction.
 */
package client.observer

import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.CoroutineContext
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel

class ObservedResponse(
    call: io.ktor.client.call.HttpClientCall,
    content: ByteReadChannel,
    val origin: io.ktor.client.statement.HttpResponse
) : io.ktor.client.statement.HttpResponse() {

    /**
     * Read once when constructed, then returned on every read.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    override val headers: Headers get() = origin.headers

    override val call: io.ktor.client.call.HttpClientCall = call

    /**
     * The opt-in is needed because Ktor marks the content member as internal API.
     */
    @OptIn(io.ktor.util.InternalAPI::class)
    override val content: ByteReadChannel = content

    override val requestTime: GMTDate get() = origin.requestTime



    override val responseTime: GMTDate get() = origin.responseTime

    override val status: HttpStatusCode get() = origin.status

    override val version: HttpProtocolVersion get() = origin.version
}
