/*
 * Holds the list of per-query SearchResult values read from the "results" key of a multi-search
 * response.
 */
package com.obnomex.feature.search.data.model

import com.obnomex.feature.search.data.model.SearchResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiSearchResults(
    @Json(name = "results") val results: List<SearchResult>
)
