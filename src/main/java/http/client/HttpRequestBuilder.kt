/*
 * Collects the mutable parts of an outgoing request: URL builder, method, headers, body, execution
 * context and attributes, each given a default in the init block. Typed values live in one map
 * stored under a single attribute key, and that map is created on the first set. The body type has
 * its own key. takeFrom copies another builder's state into this one and returns this for
 * chaining.
 */
package http.client

import concurrent.EmptyExecutionContext
import concurrent.ExecutionContext
import app.util4.CoreUtils
import engine.HttpClientAttributes
import engine.TypedKey
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import http.RequestBuilder
import http.UrlBuilder
import payload.NoBody
import typeinfo.TypeInfo
import urls.HeadersMerger
import app.util.values.AttributesBase
import app.util.values.AttributesImpl
import java.util.LinkedHashMap

class HttpRequestBuilder : RequestBuilder {
    val urlBuilder: UrlBuilder
    var method: HttpMethod
    override val headers: HeadersBuilder
    var body: Any
    var executionContext: ExecutionContext
    val attributes: AttributesBase

    val bodyTypeAttribute: TypeInfo?
        get() = attributes.getOrNull(BodyTypeAttributeKeys.BODY_TYPE_KEY)

    fun <T : Any> getAttributeValue(key: TypedKey<T>): T? {
        // Returns null when no typed-value map exists yet or the key was never set.
        return attributes.getOrNull(HttpClientAttributes.TYPED_VALUES)?.get(key) as T?
    }

    fun setBodyType(type: TypeInfo?) {
        // Passing null clears a stored body type, so copying from a builder without one clears it
        // here too.
        if (type != null) {
            attributes.put(BodyTypeAttributeKeys.BODY_TYPE_KEY, type)
        } else {
            attributes.remove(BodyTypeAttributeKeys.BODY_TYPE_KEY)
        }
    }

    fun <T : Any> setAttribute(key: TypedKey<T>, value: T) {
        // computeIfAbsent creates the map on the first call, so later calls add to that same map;
        // setting a key twice replaces its value.
        attributes.computeIfAbsent(HttpClientAttributes.TYPED_VALUES, { LinkedHashMap() })[key] = value
    }

    fun takeFrom(builder: HttpRequestBuilder): HttpRequestBuilder {
        executionContext = builder.executionContext
        method = builder.method
        body = builder.body
        setBodyType(builder.bodyTypeAttribute)
        HeadersMerger.mergeInto(urlBuilder, builder.urlBuilder)
        urlBuilder.takeFrom(urlBuilder.parameters)
        CoreUtils.addAllHeaders(headers, builder.headers)
        // Copies every attribute key, replacing any value this builder already holds under the
        // same key.
        for (key in builder.attributes.allKeys()) {
            attributes.put(key, builder.attributes[key])
        }
        return this
    }

    companion object Companion {

    }

    init {
        urlBuilder = UrlBuilder()
        method = HttpMethod.DefaultMethod
        headers = HeadersBuilder()
        body = NoBody
        executionContext = EmptyExecutionContext(null)
        attributes = AttributesImpl()
    }
}
