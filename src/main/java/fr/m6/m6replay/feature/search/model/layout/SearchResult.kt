/*
 * Holds one page of search hits plus the total hit count, page index, page count and page size,
 * each under a same-named JSON key.
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResult(
    @Json(name = "hits") val hits: List<SearchHit>,
    @Json(name = "nbHits") val nbHits: Int,
    @Json(name = "page") val page: Int,
    @Json(name = "nbPages") val nbPages: Int,
    @Json(name = "hitsPerPage") val hitsPerPage: Int,
)
