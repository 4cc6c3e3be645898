/*
 * Adds a token to requests flagged by a payload-marker header. The request path, the marker value
 * and the server time in minutes are passed to CryptoUtils.sha1Hmac with the platform secret key,
 * and the hex-encoded result becomes X-Auth-Token, alongside a timestamp header.
 */
package fr.m6.m6replay.feature.connectivity

import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.provider.TimeProvider
import fr.m6.m6replay.util.CryptoUtils
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request

class NoGigyaHeadersStrategy : AuthenticationHeadersStrategy {

    val tokenHeaderKey = "X-Auth-Token"
    val tokenTimestampHeaderKey = "X-Auth-Token-Timestamp"

    override fun addConnectivityHeaders(chain: Interceptor.Chain, oldRequest: Request, requestBuilder: Request.Builder): Request {
        val relativeUrl = oldRequest.url()
        val finalRequestBuilder = addTokenHeader(oldRequest, requestBuilder, relativeUrl)

        return finalRequestBuilder.build()
    }

    // Put the TOKEN here
    private fun addTokenHeader(oldRequest: Request, requestBuilder: Request.Builder, url: HttpUrl): Request.Builder {
        val digestPayload = oldRequest.header("payload-marker")

        // The marker is always stripped, even when absent; without a marker value no token headers
        // are added, but the request is still rebuilt.
        requestBuilder.removeHeader("payload-marker")

        digestPayload?.let{
            val path = createPath(oldRequest, url)
            val timestamp = getTimestamp()
            // The token uses whole minutes while the header sends seconds: a server time of 1200 s
            // puts 20 in the token and "1200" in the timestamp header.
            val token = createToken(path, digestPayload, timestamp / 60)

            requestBuilder.header(tokenHeaderKey, token)
            requestBuilder.header(tokenTimestampHeaderKey, timestamp.toString())
        }

        return requestBuilder

    }

    private fun createPath(oldRequest: Request, url: HttpUrl): String {
        val host = url.host()
        var urlStr = url.toString()

        // Get the relative URL
        if (oldRequest.method() == "GET") {
            urlStr = urlStr.split("?")[0]
        }

        // Keeps everything after the first occurrence of the host. A GET to host h with /a/b?q=1
        // yields /a/b, other methods keep ?q=1, and a non-default port stays as a leading :port.
        return urlStr.substring(urlStr.indexOf(host) + host.length)
    }

    private fun getTimestamp()
            = TimeUnit.MILLISECONDS.toSeconds(TimeProvider.serverDateNow().time)

    private fun createToken(path: String, digestPayload: String, timestamp: Long)
            = String(CryptoUtils.encodeHex(CryptoUtils.sha1Hmac(AppManager.getInstance().platform.secretKey, path + digestPayload + timestamp)))
}
