/*
 * Holds the secret key, base node and base URL as immutable values.
 */
package fr.m6.m6replay.analytics.graphite

data class GraphiteConfig(val secretKey: String, val baseNode : String, val baseUrl : String)
