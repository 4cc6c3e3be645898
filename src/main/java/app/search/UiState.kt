/*
 * Models search UI as empty, loading or failed, or as a success carrying four paged blocks.
 */
package app.search

import fr.m6.m6replay.feature.layout.paging.PagedBlock

sealed class UiState {
    object Empty : UiState()

    object Loading : UiState()

    data class Success(
        val programs: PagedBlock,
        val longClips: PagedBlock,
        val shortClips: PagedBlock,
        val playlists: PagedBlock,
    ) : UiState()

    object Failure : UiState()
}
