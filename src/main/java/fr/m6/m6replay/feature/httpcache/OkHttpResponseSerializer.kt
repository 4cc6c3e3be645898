/*
 * Rebuilds an OkHttp Response from the line-based metadata record of a cache entry, and reads and
 * writes the certificate lists inside that record. readResponse consumes the record in the order
 * OkHttpCacheImpl.store writes it: URL, method, vary count and lines, status line, header count
 * and lines, then, for HTTPS, a handshake block whose certificate lists go through
 * readCertificates. Certificate errors are rethrown as IOException, so callers handle a single
 * exception type.
 */
package fr.m6.m6replay.feature.httpcache

import com.newrelic.agent.android.instrumentation.Instrumented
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

@Singleton
@Instrumented
class OkHttpResponseSerializer @Inject constructor() {

    @Throws(IOException::class)
    fun readResponse(source: BufferedSource): Response {
        // use closes the source on return or on an exception, and readUtf8LineStrict throws
        // EOFException when a line is missing, so a truncated record fails rather than producing a
        // partial response.
        return source.use { body ->
            val cacheRequest = body.readUtf8LineStrict().toHttpUrl()
            val requestMethod = body.readUtf8LineStrict()
            // Vary lines are read only to move past them, and their contents are discarded.
            val varyRequestHeaderLineCount = body.readUtf8LineStrict().toInt()
            for (i in 0 until varyRequestHeaderLineCount) {
                body.readUtf8LineStrict()
            }

            val statusLine = StatusLine.parse(body.readUtf8LineStrict())
            val responseHeadersBuilder = Headers.Builder()
            val responseHeaderLineCount = body.readUtf8LineStrict().toInt()
            for (i in 0 until responseHeaderLineCount) {
                val line = body.readUtf8LineStrict()
                // The search starts at index 1 so that a name beginning with ':' keeps that colon:
                // ":status: 200" splits at index 7 into ":status" and " 200", while ":abc" has no
                // later colon and falls to the next branch, giving an empty name and "abc".
                val colon = line.indexOf(':', 1)
                if (colon != -1) {
                    addHeaderLenient(responseHeadersBuilder, line.substring(0, colon), line.substring(colon + 1))
                } else if (line[0] == ':') {
                    addHeaderLenient(responseHeadersBuilder, "", line.substring(1))
                } else {
                    addHeaderLenient(responseHeadersBuilder, "", line)
                }
            }
            val responseHeaders = responseHeadersBuilder.build()

            var handshake: Handshake? = null
            if (cacheRequest.isHttps) {
                // The handshake block opens with an empty line, and any other content means the
                // record is not in the expected layout.
                val blank = body.readUtf8LineStrict()
                if (blank.isNotEmpty()) {
                    throw IOException("expected \"\" but was \"$blank\"")
                }
                val cipherSuiteString = body.readUtf8LineStrict()
                val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
                val peerCertificates = readCertificates(body)
                val localCertificates = readCertificates(body)
                // A record that ends right after the certificate lists has no TLS version line and
                // is read as SSL_3_0.
                val tlsVersion = if (body.exhausted()) {
                    TlsVersion.SSL_3_0
                } else {
                    val tlsVersionString = body.readUtf8LineStrict()
                    TlsVersion.forJavaName(tlsVersionString)
                }
                handshake = Handshake.get(
                    tlsVersion,
                    cipherSuite,
                    peerCertificates,
                    localCertificates
                )
            }

            // The rebuilt request carries only the URL and method, with no request headers or
            // body.
            val request = Request.Builder()
                .url(cacheRequest)
                .method(requestMethod, null)
                .build()
            Response.Builder()
                .request(request)
                .protocol(statusLine.protocol)
                .code(statusLine.code)
                .message(statusLine.message)
                .headers(responseHeaders)
                .handshake(handshake)
                .build()
        }
    }

    @Throws(IOException::class)
    fun readCertificates(source: BufferedSource): List<Certificate> {
        try {
            // A count of -1 means no certificates, and any other value is the number of base64
            // lines that follow, each decoded and parsed as an X.509 certificate.
            val length = source.readUtf8LineStrict().toInt()
            if (length == -1) {
                return emptyList()
            }

            val certificateFactory = CertificateFactory.getInstance("X.509")
            val result = ArrayList<Certificate>(length)
            for (i in 0 until length) {
                val line = source.readUtf8LineStrict()
                val bytes = Buffer()
                bytes.write(line.decodeBase64()!!)
                result.add(certificateFactory.generateCertificate(bytes.inputStream()))
            }
            return result
        } catch (e: CertificateException) {
            throw IOException(e.message)
        }
    }

    @Throws(IOException::class)
    fun writeCertificates(sink: BufferedSink, certificates: List<Certificate>) {
        try {
            // Writes a count line and then one base64 line for each certificate's encoded form,
            // which is the layout readCertificates parses.
            sink.writeDecimalLong(certificates.size.toLong()).writeByte('\n'.code)
            for (i in certificates.indices) {
                val certificate = certificates[i]
                val bytes = certificate.encoded
                val line = bytes.toByteString().base64()
                sink.writeUtf8(line).writeByte('\n'.code)
            }
        } catch (e: CertificateEncodingException) {
            throw IOException(e.message)
        }
    }
}
