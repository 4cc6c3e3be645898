/*
 * Moshi model of one page of search results: its hits, total hit count, current page index, page
 * count and page size.
 */
package com.obnomex.feature.search.data.model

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
