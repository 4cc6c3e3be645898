/*
 * Groups three lists for the default search result: recommended media, most-viewed programs and
 * top videos.
 */
package fr.m6.m6replay.feature.search.model

import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program

internal data class DefaultSearchResult(
    val recommendations: List<Media>,
    val mostViewedPrograms: List<Program>,
    val topVideos: List<Media>
)
