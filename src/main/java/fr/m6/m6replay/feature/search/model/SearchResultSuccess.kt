/*
 * Holds the results of one successful search, split into programs, long media, short media and
 * playlists.
 */
package fr.m6.m6replay.feature.search.model

import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program

internal data class SearchResultSuccess(
        val programs: List<Program>,
        val longMedias: List<Media>,
        val shortMedias: List<Media>,
        val playlists: List<Media>
) : SearchResult()
