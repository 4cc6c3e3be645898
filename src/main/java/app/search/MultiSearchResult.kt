/*
 * Groups four search results, for programs, long media, short media and playlists.
 */
package app.search

import com.obnomex.feature.search.data.model.SearchResult

data class MultiSearchResult(
    val programs: SearchResult,
    val longMedia: SearchResult,
    val shortMedia: SearchResult,
    val playlists: SearchResult
)
