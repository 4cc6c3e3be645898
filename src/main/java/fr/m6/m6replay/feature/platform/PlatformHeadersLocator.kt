/*
 * Global mutable slot for the platform strategy; null makes PlatformHeadersInterceptor pass
 * requests through unchanged.
 */
package fr.m6.m6replay.feature.platform

object PlatformHeadersLocator {
    var headersStrategy: PlatformHeadersStrategy? = null
}
