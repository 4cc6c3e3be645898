/*
 * Tracks proxy and route iteration for an OkHttp call's address. The constructor resolves the
 * proxy list once through ProxySelectLambda, passing itself so the lambda can reach the address's
 * ProxySelector. hasNext reports more work while proxies remain or rejected routes are queued.
 * Selection walks a fixed route list for one attempt.
 */
package net.melroro

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import okhttp3.Route
import okhttp3.EventListener

class RouteSelector(
    val address: okhttp3.Address,
    private val routeDatabase: RouteDatabase,
    private val call: okhttp3.Call,
    private val eventListener: EventListener
) {

    companion object {
    }

    private var proxies: List<Proxy> = emptyList()
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    /**
     * hasNext stays true while this list is non-empty, even after every proxy has been used.
     */
    private val rejectedRoutes: MutableList<Route> = mutableListOf()

    /**
     * Position of the next proxy: with two proxies, hasNextProxy is true at 0 and 1 and false at
     * 2.
     */
    private var nextProxyIndex: Int = 0

    init {
        // Safe to pass this from init because the lambda reads only address, and constructor
        // properties are assigned before init runs.
        val proxies = ProxySelectLambda(this, address.proxy, address.url)
        this.proxies = proxies.invoke()
        this.nextProxyIndex = 0
    }

    operator fun hasNext(): Boolean = this.hasNextProxy() || this.rejectedRoutes.isNotEmpty()

    fun hasNextProxy(): Boolean {
        return this.nextProxyIndex < this.proxies.size
    }

    /**
     * Iterates a fixed list of routes once and keeps its own position.
     */
    class Selection(private val routes: List<Route>) {

        private var nextRouteIndex = 0

        operator fun hasNext(): Boolean = this.nextRouteIndex < this.routes.size

        operator fun next(): Route {
            if (!this.hasNext()) {
                throw NoSuchElementException()
            }
            val routes = routes;
            // Post-increment returns the current route and then advances; with three routes, calls
            // return indices 0, 1 and 2, and the fourth call throws.
            return routes[nextRouteIndex++]
        }
    }
}
