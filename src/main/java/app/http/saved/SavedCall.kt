package app.http.saved

import app.common.readPacketBytes

// Reads the whole response body into memory so the call can be replayed.
suspend fun HttpClientCall.save(): HttpClientCall {
    // The whole body is buffered and the original channel is drained, so large responses stay in
    // memory.
    val content = response.content.readRemaining()
    return SavedHttpCall(client, request, response, content.readPacketBytes())
}
