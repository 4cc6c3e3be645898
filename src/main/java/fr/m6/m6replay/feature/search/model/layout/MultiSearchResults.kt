/*
 * Holds a multi-search response: the SearchResult list under "results".
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiSearchResults(

    @Json(name = "results") val results: List<SearchResult>
)
