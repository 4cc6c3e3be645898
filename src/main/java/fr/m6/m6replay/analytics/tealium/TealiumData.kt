/*
 * Holds one string-keyed map of arbitrary values, read and written through Moshi.
 */
package fr.m6.m6replay.analytics.tealium

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TealiumData(
    val data: Map<String, Any>
)
