/*
 * Reports whether an IPTV provider is connected, which stops GigyaHeadersStrategy from signing
 * marker-flagged requests.
 */
package fr.m6.m6replay.feature.platform

interface IptvProvider {
    val isConnected: Boolean
}
