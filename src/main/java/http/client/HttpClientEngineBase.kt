package http.client

import content.HttpRequestBody
import io.ktor.utils.io.ByteChannel

abstract class HttpClientEngineBase : HttpRequestBody.HttpRequestBodyBase() {
    /**
     * The byte channel is created on first access only, then reused by this instance.
     */
    val lazyEngine by lazy {
        ByteChannel(false)
    }
}
