/*
 * Platform strategy that stamps every request with the app's uuid as X-Auth-device-id and reports
 * no IPTV provider.
 */
package fr.m6.m6replay.feature.platform

import fr.m6.m6replay.manager.AppManager
import okhttp3.Interceptor
import okhttp3.Request

class OttHeadersStrategy : PlatformHeadersStrategy {

    override val provider: Nothing? = null

    override fun addPlatformHeaders(chain: Interceptor.Chain, oldRequest: Request, requestBuilder: Request.Builder): Request {
        // Removing first leaves exactly one device-id value, since addHeader appends rather than
        // replaces.
        requestBuilder
                .removeHeader("X-Auth-device-id")
                .addHeader("X-Auth-device-id", AppManager.getInstance().uuid)

        return requestBuilder.build()
    }

    companion object
}
