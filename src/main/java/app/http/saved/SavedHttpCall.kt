/*
 * Keeps the response body as a byte array so it can be read repeatedly. The init block wraps the
 * original request and response so both refer back to this call.
 */
package app.http.saved

import http.response.ResponseContainer
import io.ktor.utils.io.ByteReadChannel
import http.client.HttpCallContext
import io.ktor.client.HttpClient

class SavedHttpCall(
    client: HttpClient,
    request: HttpCallContext,
    response: ResponseContainer,
    val responseBody: ByteArray
) : HttpClientCall(client) {

    override val isSaved: Boolean
        get() = true

    // A fresh channel over the saved bytes on every read.
    override val body: Any
        get() = ByteReadChannel(responseBody)

    init {
        this.request = DelegatingHttpRequest(this, request)
        this.response = SavedHttpResponse(this, responseBody, response)
    }
}
