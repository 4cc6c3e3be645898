/*
 * Global mutable slot for the strategy that ConnectivityHeadersInterceptor uses; null disables it.
 */
package fr.m6.m6replay.feature.connectivity

object AuthenticationHeadersLocator {
    var sStrategy: AuthenticationHeadersStrategy? = null
}
