/*
 * Holds a fixed snapshot of a request ready to send: URL, method, headers, a finished body,
 * execution context and attributes. Typed values are read from the same attribute map the builder
 * fills. toString prints only the URL and method.
 */
package http.client

import concurrent.ExecutionContext
import content.HttpRequestBody
import engine.HttpClientAttributes
import engine.TypedKey
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import app.util.values.Attributes

class HttpRequestData(
    url: Url,
    method: HttpMethod,
    headers: Headers,
    body: HttpRequestBody,
    executionContext: ExecutionContext,
    attributes: Attributes
) {
    val url: Url
    val method: HttpMethod
    val headers: Headers
    val body: HttpRequestBody
    val executionContext: ExecutionContext
    val attributes: Attributes
    val attributeKeys: Set<TypedKey<*>>

    fun <T : Any> getAttributeValue(key: TypedKey<T>): T? {
        return attributes.getOrNull(HttpClientAttributes.TYPED_VALUES)?.get(key) as T?
    }

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"

    init {
        this.url = url
        this.method = method
        this.headers = headers
        this.body = body
        this.executionContext = executionContext
        this.attributes = attributes
        // Falls back to an empty set when no typed value was ever stored.
        attributeKeys = attributes.getOrNull(HttpClientAttributes.TYPED_VALUES)?.keys ?: emptySet()
    }
}
