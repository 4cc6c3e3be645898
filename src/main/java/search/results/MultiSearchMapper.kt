/*
 * Turns a multi-search result into a UI state. The result is Empty when all four categories report
 * zero hits. Otherwise it is Success holding four paged blocks in the fixed order programs, long
 * media, short media, playlists. Each block is titled through the use case's resource manager with
 * that category's hit count, and each is tagged with the query and source given at construction.
 */
package search.results

import app.search.MultiSearchResult
import app.search.UiState
import com.obnomex.feature.search.domain.SearchAllUseCase
import com.obnomex.feature.search.domain.SearchAllUseCase.Companion.toPagedBlock

class MultiSearchMapper(
    private val useCase: SearchAllUseCase,
    private val query: String,
    private val source: String
) : (MultiSearchResult) -> UiState {
    override fun invoke(result: MultiSearchResult): UiState {
        val programsCount = result.programs.nbHits

        // A single non-zero category is enough for Success, and empty categories still get blocks.
        // For example, hit counts 0, 3, 0, 0 give Success with four blocks.
        return if (
            programsCount == 0 && result.longMedia.nbHits == 0 &&
            result.shortMedia.nbHits == 0 && result.playlists.nbHits == 0
        ) {
            UiState.Empty
        } else {
            // Success takes its blocks by position, so reordering these arguments changes which
            // section each block fills.
            UiState.Success(
                useCase.toPagedBlock(
                    useCase.buildListBlock(
                        result.programs, useCase.programTemplateId,
                        useCase.resourceManager.getProgramsAmountTitle(programsCount)
                    ),
                    query, source
                ),
                useCase.toPagedBlock(
                    useCase.buildListBlock(
                        result.longMedia, useCase.longClipTemplateId,
                        useCase.resourceManager.getLongClipsAmountTitle(result.longMedia.nbHits)
                    ),
                    query, source
                ),
                useCase.toPagedBlock(
                    useCase.buildListBlock(
                        result.shortMedia, useCase.shortClipTemplateId,
                        useCase.resourceManager.getShortClipsAmountTitle(result.shortMedia.nbHits)
                    ),
                    query, source
                ),
                useCase.toPagedBlock(
                    useCase.buildListBlock(
                        result.playlists, useCase.playlistTemplateId,
                        useCase.resourceManager.getPlaylistAmountTitle(result.playlists.nbHits)
                    ),
                    query, source
                )
            )
        }
    }
}
