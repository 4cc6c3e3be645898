/*
 * Caches GET responses in a disk cache under a key made from the request URL, storing each entry
 * as two streams: stream 0 holds a line-based record of URL, method, status line, headers and TLS
 * handshake, and stream 1 holds the body. store writes the record and wraps the body so that it is
 * saved as the caller reads it. get parses stream 0 through OkHttpResponseSerializer and attaches
 * stream 1 as the body, and remove deletes the entry. The line order written in store must match
 * what readResponse parses, field for field.
 */
package fr.m6.m6replay.feature.httpcache

import com.newrelic.agent.android.instrumentation.Instrumented
import app.cache.Cache2
import httpcache.CacheSnapshotBody
import httpcache.HttpCache
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.StatusLine
import okio.BufferedSink
import okio.ByteString.Companion.encodeUtf8
import okio.buffer

@Instrumented
class OkHttpCacheImpl @Inject constructor(
    @param:OkHttpDiskCache private val cache: Cache2,
    private val serializer: OkHttpResponseSerializer
) : HttpCache {

    /**
     * The key is the lowercase hex MD5 of the full URL text, query included, so it is always 32
     * characters and does not depend on the request method.
     */
    fun cacheKey(request: Request): String {
        val url = request.url.toString()
        return url.encodeUtf8().md5().hex()
    }

    override fun store(response: Response): Response {
        if (response.request.method != "GET") {
            return response
        }

        return try {
            cache.edit(cacheKey(response.request)) { editor ->
                editor.newSink(0).buffer().use { writer: BufferedSink ->
                    writer.writeUtf8(response.request.url.toString()).writeByte('\n'.code)
                    writer.writeUtf8(response.request.method).writeByte('\n'.code)
                    // A count of zero vary request header lines is recorded, so readResponse reads
                    // this count and skips no lines before the status line.
                    writer.writeDecimalLong(0).writeByte('\n'.code)
                    writer.writeUtf8(
                        StatusLine(response.protocol, response.code, response.message).toString()
                    ).writeByte('\n'.code)

                    // Vary headers are removed from the stored headers, and the count written next
                    // is taken after the removal so that it matches the lines that follow.
                    val headers = response.headers.newBuilder()
                    headers.removeAll("Vary")
                    val varyHeaders = headers.build()

                    writer.writeDecimalLong(varyHeaders.size.toLong()).writeByte('\n'.code)
                    for (i in 0 until varyHeaders.size) {
                        writer.writeUtf8(varyHeaders.name(i))
                            .writeUtf8(": ")
                            .writeUtf8(varyHeaders.value(i))
                            .writeByte('\n'.code)
                    }

                    // HTTPS entries get a blank line, the cipher suite, the peer and then the
                    // local certificate lists, and the TLS version, which is the exact order
                    // readResponse expects when the stored URL is HTTPS.
                    if (response.request.url.isHttps) {
                        val handshake = response.handshake!!
                        writer.writeByte('\n'.code)
                        writer.writeUtf8(handshake.cipherSuite.javaName).writeByte('\n'.code)
                        serializer.writeCertificates(writer, handshake.peerCertificates)
                        serializer.writeCertificates(writer, handshake.localCertificates)
                        val tlsVersion = handshake.tlsVersion
                        writer.writeUtf8(tlsVersion.javaName).writeByte('\n'.code)
                    }
                }

                // The body is copied into the cache entry while the caller reads it
                val cacheSource = CacheSnapshotBody(
                    response.body!!.source(),
                    editor,
                    editor.newSink(1).buffer()
                )

                // The caller receives a copy of the response whose body reads through
                // CacheSnapshotBody, with the content length set to -1 (unknown) if none is
                // available.
                response.newBuilder().body(
                    cacheSource.buffer().asResponseBody(
                        contentType = response.header("Content-Type")?.toMediaTypeOrNull(),
                        contentLength = response.body?.contentLength() ?: -1L
                    )
                ).build()
            }
        } catch (e: IOException) {
            // Any IO failure while opening or writing the entry returns the original response
            // without caching it.
            response
        }
    }

    override fun get(request: Request): Response? {
        if (request.method != "GET") {
            return null
        }

        return try {
            val snapshot = cache.get(cacheKey(request)) ?: return null

            val storedResponse = serializer.readResponse(snapshot.getSource(0)!!.buffer())

            val contentType = storedResponse.headers["Content-Type"]
            // The length comes from the stored header, so a missing or non-numeric value becomes
            // -1 (unknown).
            val contentLength = storedResponse.headers["Content-Length"]

            val body = snapshot.getSource(1)!!.buffer().asResponseBody(
                contentType = contentType?.toMediaTypeOrNull(),
                contentLength = contentLength?.toLongOrNull() ?: -1L
            )

            storedResponse.newBuilder().body(body).build()
        } catch (e: IOException) {
            // Read or parse failures, including certificate errors that the serializer rethrows as
            // IOException, are reported as a cache miss.
            null
        }
    }

    override fun remove(request: Request) {
        try {
            cache.remove(cacheKey(request))
        } catch (e: IOException) {
            // Ignore
        }
    }

    companion object
}
