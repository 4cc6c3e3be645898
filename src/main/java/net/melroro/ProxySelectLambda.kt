/*
 * Chooses the proxies to try for a URL. An explicit proxy is used alone. Otherwise the address's
 * ProxySelector is asked, and a URI without a host, a null result or an empty result each give a
 * single NO_PROXY entry.
 */
package net.melroro

import java.net.Proxy
import kotlin.jvm.internal.Lambda
import okhttp3.HttpUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class ProxySelectLambda(private val selector: RouteSelector, private val proxy: Proxy?, private val url: HttpUrl) :
    Lambda<List<Proxy>>(0), Function0<List<Proxy>> {

    override fun invoke(): List<Proxy> {
        if (proxy != null) {
            return listOf(proxy)
        } else {
            val uri = url.toUri()
            // java.net.URI leaves the host null when it cannot parse the authority as a server
            // host, and the selector is then not consulted.
            if (uri.host == null) {
                return immutableListOf(Proxy.NO_PROXY)
            }
            val proxiesOrNull = selector.address.proxySelector.select(uri)
            // This check is false for both null and empty results, so both fall through to
            // NO_PROXY.
            if (proxiesOrNull?.isNotEmpty() == true) {
                return proxiesOrNull.toImmutableList();
            } else {
                return immutableListOf(Proxy.NO_PROXY)
            }
        }
    }
}
