package com.obnomex.shared.common.feature.httpcache

import app.cache.Cache2
import fr.m6.m6replay.feature.httpcache.OkHttpDiskCache
import httpcache.OkHttpCache
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.StatusLine
import okio.ByteString.Companion.encodeUtf8
import okio.buffer

/**
 * Implements caching logic for OkHttp network requests.
 * Handles storing and retrieving HTTP responses from cache.
 */
class OkHttpCacheImpl @Inject constructor(
    @OkHttpDiskCache private val cacheProvider: Provider<Cache2>,
    private val serializer: OkHttpResponseSerializer
) : OkHttpCache {

    companion object {
        const val CACHE_VERSION = 0

        /**
         * Generates a cache key based on the request URL
         */
        fun cacheKey(request: Request): String {
            val url = request.url.toString()
            // The key is the 32-character hex MD5 of the full URL, query included, so method and
            // headers never affect it.
            return url.encodeUtf8().md5().hex()
        }
    }

    /**
     * Retrieves a cached response for the given request if it exists
     * @param request The original request
     * @return A cached Response or null if not found or error occurs
     */
    override fun getCachedResponse(request: Request): Response? {
        // Only GET responses are stored, so any other method is always a miss.
        if (request.method != "GET") return null
        return try {
            // Entry index 0 holds the metadata and index 1 the raw body bytes.
            val cachedKey = cacheProvider.get().get(cacheKey(request))?.let { snapshot ->
                val metaBytes = snapshot.getSource(0).buffer()
                val intermediateResponse = serializer.readResponse(metaBytes)

                // Make a body from cache for response
                val responseBody = snapshot.getSource(1).buffer().asResponseBody(
                    intermediateResponse.headers["Content-Type"]?.toMediaTypeOrNull(),
                    intermediateResponse.headers["Content-Length"]?.toLongOrNull() ?: -1L
                )
                // Create final response from cached data
                intermediateResponse.newBuilder().body(responseBody).build()
            }
            cachedKey
        } catch (e: IOException) {
            // An unreadable entry is treated as a cache miss
            null
        }
    }

    /**
     * Caches the provided response
     * @param response The response to cache
     * @return The response produced while writing the cache entry, or the original one if it is not cached
     */
    override fun cacheResponse(response: Response): Response {
        if (response.request.method != "GET") return response
        var readBytes: ByteArray? = null
        return try {
            cacheProvider.get().edit(cacheKey(response.request)) { editor ->
                // Index 0 holds the metadata in the layout read by OkHttpResponseSerializer.readResponse
                editor.newSink(0).buffer().use { sink ->
                    sink.writeUtf8(response.request.url.toString()).writeByte('\n'.code)
                    sink.writeUtf8(response.request.method).writeByte('\n'.code)
                    // This is the number of lines to skip. readResponse reads it and discards that
                    // many lines before the status line.
                    sink.writeDecimalLong(0L).writeByte('\n'.code)
                    sink.writeUtf8(StatusLine.get(response).toString()).writeByte('\n'.code)
                    // The reader takes exactly this many header lines, so the count and the loop
                    // must stay in step.
                    sink.writeDecimalLong(response.headers.size.toLong()).writeByte('\n'.code)
                    for ((name, value) in response.headers) {
                        sink.writeUtf8(name).writeUtf8(": ").writeUtf8(value).writeByte('\n'.code)
                    }
                    // The reader also branches on the URL scheme and requires an empty line first.
                    // An HTTPS response without a handshake throws IllegalStateException, which
                    // the IOException handler does not catch.
                    if (response.request.url.isHttps) {
                        val handshake = checkNotNull(response.handshake)
                        sink.writeByte('\n'.code)
                        sink.writeUtf8(handshake.cipherSuite.javaName).writeByte('\n'.code)
                        serializer.writeCertificates(sink, handshake.peerCertificates)
                        serializer.writeCertificates(sink, handshake.localCertificates)
                        sink.writeUtf8(handshake.tlsVersion.javaName).writeByte('\n'.code)
                    }
                }
                // Index 1 holds the body, which the returned response serves again
                val body = checkNotNull(response.body)
                // Reading the bytes consumes the original body, so callers must use the rebuilt
                // response below rather than the one passed in.
                val bytes = body.bytes().also { readBytes = it }
                editor.newSink(1).buffer().use { it.write(bytes) }
                response.newBuilder().body(bytes.toResponseBody(body.contentType())).build()
            }
        } catch (e: IOException) {
            readBytes?.let {
                response.newBuilder().body(it.toResponseBody(response.body?.contentType())).build()
            } ?: response
        }
    }
}
