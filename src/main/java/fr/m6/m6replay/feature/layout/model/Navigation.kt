/*
 * Moshi-mapped navigation model holding the list of items read from the entries key.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Navigation(
    @Json(name = "entries") val entries: List<NavigationItem>
)
