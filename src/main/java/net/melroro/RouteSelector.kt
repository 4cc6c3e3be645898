package net.melroro

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import q80.g0_2
import q80.r_2

class RouteSelector(
    val address: q80.a_2,
    private val routeDatabase: RouteDatabase,
    private val call: q80.e_2,
    private val eventListener: r_2
) {

    companion object {
    }

    private var proxies: List<Proxy> = emptyList()
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    private val rejectedRoutes: MutableList<g0_2> = mutableListOf()

    private var nextProxyIndex: Int = 0

    /**
     * The proxy list is fixed when the selector is built, and the index starts at zero.
     */
    init {
        val proxies = ProxySelectLambda(this, address.j, address.a)
        this.proxies = proxies.invoke()
        this.nextProxyIndex = 0
    }

    /**
     * Stays true while rejected routes remain, even after every proxy has been used.
     */
    operator fun hasNext(): Boolean = this.hasNextProxy() || this.rejectedRoutes.isNotEmpty()

    fun hasNextProxy(): Boolean {
        return this.nextProxyIndex < this.proxies.size
    }

    class Selection(private val routes: List<g0_2>) {

        private var nextRouteIndex = 0

        operator fun hasNext(): Boolean = this.nextRouteIndex < this.routes.size

        /**
         * Returns routes in order and throws NoSuchElementException once all have been returned.
         */
        operator fun next(): g0_2 {
            if (!this.hasNext()) {
                throw NoSuchElementException()
            }
            val routes = routes;
            return routes[nextRouteIndex++]
        }
    }
}
