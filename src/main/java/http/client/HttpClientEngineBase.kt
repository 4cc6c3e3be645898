package http.client

import content.HttpRequestBody
import app.widget.HttpEngineFactory

abstract class HttpClientEngineBase : HttpRequestBody.HttpRequestBodyBase() {
    /**
     * The engine is created on first access only, then reused by this instance.
     */
    val lazyEngine by lazy {
        HttpEngineFactory.create(false)
    }
}
