/*
 * Checks how OkHttpResponseSerializer turns the cache's text metadata entry back into an OkHttp
 * Response, and how it writes and reads a certificate list. Each test builds the entry with
 * entry() and passes it to readResponse. The lines are read in this order: URL, method, request
 * header count and headers, status line, response header count and headers. An https entry then
 * needs a blank line, the cipher suite, the peer and local certificate lists and, optionally, a
 * TLS version.
 */
package fr.m6.m6replay.feature.httpcache

import java.io.IOException
import okhttp3.Protocol
import okhttp3.TlsVersion
import okio.Buffer
import okio.Source
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The HTTP cache's metadata entry: URL, method, status line, headers and, for https, the handshake. */
class OkHttpResponseSerializerTest {

    private val serializer = OkHttpResponseSerializer()

    /**
     * Every line gets a newline, the last one too. The cast to Source makes buffer() wrap the
     * Buffer in a separate buffered source, which throws IllegalStateException once it has been
     * closed.
     */
    private fun entry(vararg lines: String) = (Buffer().writeUtf8(lines.joinToString("\n", postfix = "\n")) as Source).buffer()

    @Test
    fun storedHttpEntryIsReadBackAsAResponse() {
        // The "1" is the request header count, so Accept is the only request header. The "3"
        // covers the next three lines as response headers.
        val source = entry(
            "http://127.0.0.1/config?v=2", "GET", "1", "Accept: */*",
            "HTTP/1.1 200 OK", "3", "Content-Type: application/json", ":authority:127.0.0.1", "no-colon"
        )

        val response = serializer.readResponse(source)

        assertEquals("http://127.0.0.1/config?v=2", response.request.url.toString())
        assertEquals("GET", response.request.method)
        // The request header is read past, but the rebuilt request is expected not to carry it.
        assertNull(response.request.header("Accept"))
        assertEquals(Protocol.HTTP_1_1, response.protocol)
        assertEquals(200, response.code)
        assertEquals("OK", response.message)
        assertEquals("application/json", response.header("Content-Type"))
        // The leading colon belongs to the name, so the split happens at the second colon.
        assertEquals("127.0.0.1", response.header(":authority"))
        // A header line with no colon is kept whole as the value, under an empty name.
        assertEquals("no-colon", response.header(""))
        assertNull(response.handshake)
        // readResponse is expected to close the source when it is done; reading a closed buffered
        // source throws.
        assertThrows(IllegalStateException::class.java) { source.exhausted() }
    }

    @Test
    fun httpsEntryCarriesTheHandshakeAndAMissingVersionReadsAsSsl3() {
        // Reading after the blank line: the cipher suite, "0" for an empty peer certificate list,
        // and "-1", which is read back as an empty local list.
        val head = arrayOf("https://127.0.0.1/x", "GET", "0", "HTTP/1.1 304 Not Modified", "0", "", "TLS_AES_128_GCM_SHA256", "0", "-1")

        val withVersion = serializer.readResponse(entry(*head, "TLSv1.3")).handshake!!
        assertEquals(TlsVersion.TLS_1_3, withVersion.tlsVersion)
        assertEquals("TLS_AES_128_GCM_SHA256", withVersion.cipherSuite.javaName)
        assertTrue(withVersion.peerCertificates.isEmpty())
        assertTrue(withVersion.localCertificates.isEmpty())

        // With no version line after the certificates, the handshake falls back to SSL_3_0.
        assertEquals(TlsVersion.SSL_3_0, serializer.readResponse(entry(*head)).handshake!!.tlsVersion)
    }

    @Test
    fun httpsEntryWithoutTheBlankSeparatorOrTruncatedIsRefused() {
        assertThrows(IOException::class.java) {
            // The blank separator is missing, so the cipher suite sits where the blank line must
            // be.
            serializer.readResponse(entry("https://127.0.0.1/x", "GET", "0", "HTTP/1.1 200 OK", "0", "TLS_AES_128_GCM_SHA256"))
        }
        assertThrows(IOException::class.java) {
            // One response header is promised but none follows.
            serializer.readResponse(entry("http://127.0.0.1/x", "GET", "0", "HTTP/1.1 200 OK", "1"))
        }
    }

    @Test
    fun emptyCertificateListIsWrittenAsZeroAndReadBack() {
        val sink = Buffer()
        serializer.writeCertificates(sink, emptyList())

        // An empty list is written as its count alone.
        assertEquals("0\n", sink.snapshot().utf8())
        assertTrue(serializer.readCertificates(sink).isEmpty())
    }
}
