package net.melroro

import java.net.Proxy
import kotlin.jvm.internal.Lambda
import q80.v_2
import r80.d_2

class ProxySelectLambda(private val selector: RouteSelector, private val proxy: Proxy?, private val url: v_2) :
    Lambda<List<Proxy>>(0), Function0<List<Proxy>> {

    override fun invoke(): List<Proxy> {
        // An explicit proxy wins outright, and the proxy selector is never consulted.
        if (proxy != null) {
            return listOf(proxy)
        } else {
            val uri = url.k()
            // A missing host or an empty selection falls back to a direct connection.
            if (uri.host == null) {
                return d_2.m(Proxy.NO_PROXY)
            }
            val proxiesOrNull = selector.address.k.select(uri)
            if (proxiesOrNull?.isNotEmpty() == true) {
                return d_2.A(proxiesOrNull);
            } else {
                return d_2.m(Proxy.NO_PROXY)
            }
        }
    }
}
