/*
 * Holds a successful combined search result as paged blocks for programs, long clips, short clips
 * and playlists.
 */
package fr.m6.m6replay.feature.search.model.layout

import fr.m6.m6replay.feature.layout.paging.PagedBlock

internal data class CombinedSearchResultSuccess(
        val programs: PagedBlock,
        val longClips: PagedBlock,
        val shortClips: PagedBlock,
        val playlists: PagedBlock
) : CombinedSearchResult()
