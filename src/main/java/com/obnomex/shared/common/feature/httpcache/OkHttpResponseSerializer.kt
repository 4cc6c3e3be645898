/*
 * Converts cached response metadata between a line-based text layout and OkHttp Response objects,
 * without the body. readResponse parses, in order, the URL, the method, a counted block of skipped
 * lines, the status line, the counted headers and, for HTTPS URLs, a handshake block.
 * OkHttpCacheImpl writes the same layout, calling writeCertificates for the certificate lists that
 * readCertificates parses back.
 */
package com.obnomex.shared.common.feature.httpcache

import java.io.IOException
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.internal.addHeaderLenient
import okhttp3.internal.http.StatusLine
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString

/**
 * Handles serialization and deserialization of OkHttp responses for caching
 */
@Singleton
class OkHttpResponseSerializer @Inject constructor() {

    /**
     * Reads a Response from a BufferedSource and closes the source
     */
    fun readResponse(source: BufferedSource): Response {
        return source.use {
            val url = source.readUtf8LineStrict().toHttpUrl()
            val requestMethod = source.readUtf8LineStrict()
            // That many following lines are discarded; OkHttpCacheImpl writes 0 here, so none are
            // skipped.
            val skippedLineCount = source.readUtf8LineStrict().toInt()
            repeat(skippedLineCount) {
                source.readUtf8LineStrict()
            }
            val statusLine = StatusLine.parse(source.readUtf8LineStrict())
            val headers = Headers.Builder().apply {
                val headerCount = source.readUtf8LineStrict()
                repeat(headerCount.toInt()) {
                    val line = source.readUtf8LineStrict()
                    // Starting the search at index 1 keeps a leading colon from acting as the
                    // separator. "Age: 5" splits at index 3 into "Age" and " 5", while ":x" finds
                    // no colon and takes the next branch, giving an empty name and the value "x".
                    val colonIndex = line.indexOf(':', 1)
                    when {
                        colonIndex != -1 -> addHeaderLenient(this, line.substring(0, colonIndex), line.substring(colonIndex + 1))
                        line[0] == ':' -> addHeaderLenient(this, "", line.substring(1)) // Work around empty header names
                        else -> addHeaderLenient(this, "", line)
                    }
                }
            }.build()

            // For HTTPS, a blank line must sit between the headers and the handshake block; any
            // other text there throws IOException, so the entry is unreadable.
            val handshake = if (url.isHttps) {
                source.readUtf8LineStrict().also {
                    if (it.isNotEmpty()) {
                        throw IOException("expected \"\" but was \"$it\"")
                    }
                }
                val cipherSuite = CipherSuite.forJavaName(source.readUtf8LineStrict())
                val peerCertificates = readCertificates(source)
                val localCertificates = readCertificates(source)
                // If the input ends before the TLS version line, the version defaults to SSL_3_0.
                val tlsVersion = if (!source.exhausted()) {
                    TlsVersion.forJavaName(source.readUtf8LineStrict())
                } else {
                    TlsVersion.SSL_3_0
                }
                Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates)
            } else {
                null
            }
            Response.Builder()
                .request(Request.Builder().url(url).method(requestMethod, null).build())
                .protocol(statusLine.protocol)
                .code(statusLine.code)
                .message(statusLine.message)
                .headers(headers)
                .handshake(handshake)
                .build()
        }
    }

    /**
     * Reads TLS certificates from a BufferedSource
     */
    fun readCertificates(source: BufferedSource): List<Certificate> {
        // A count of -1 returns an empty list. Otherwise exactly that many base64 lines follow,
        // each holding one encoded certificate.
        val length = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()

        if (length == -1) return emptyList()

        return try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            MutableList(length) {
                val base64 = source.readUtf8LineStrict(Long.MAX_VALUE)
                val bytes = Buffer().apply {
                    write(base64.decodeBase64()!!)
                }.inputStream()
                certificateFactory.generateCertificate(bytes)
            }
        } catch (e: CertificateException) {
            // Parse failures are rethrown as IOException, which getCachedResponse catches and
            // treats as a cache miss.
            throw IOException(e.message)
        }
    }

    /**
     * Writes TLS certificates to a BufferedSink
     */
    fun writeCertificates(sink: BufferedSink, certificates: List<Certificate>) {
        try {
            // An empty list writes "0" and nothing after it, which readCertificates reads back as
            // an empty list.
            sink.writeDecimalLong(certificates.size.toLong())
            sink.writeByte('\n'.code)
            certificates.forEach { certificate ->
                val bytes = certificate.encoded
                sink.writeUtf8(bytes.toByteString().base64())
                sink.writeByte('\n'.code)
            }
        } catch (e: CertificateEncodingException) {
            // Encoding failures become IOException, which cacheResponse catches.
            throw IOException(e.message)
        }
    }

}
