/*
 * Builds the data behind search results. searchContent fetches the first page of four facets for a
 * query and hands them, together with this use case, to MultiSearchMapper. buildListBlock turns
 * one SearchResult into a "List" block with pagination. toPagedBlock wraps such a block with a
 * paged item list that the injected BlockPagedListFactory creates from LayoutUtils paging data.
 * The template ids and the paged-list factory are chosen by qualifier annotations and are resolved
 * by SearchAllUseCase__Factory.
 */
package com.obnomex.feature.search.domain

import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.BlockContent
import com.obnomex.component.layout.model.Pagination
import com.obnomex.component.layout.model.Theme
import com.obnomex.component.layout.model.Title
import app.block2.BlockPagedListFactory
import com.obnomex.feature.search.data.LayoutSearchServer
import com.obnomex.feature.search.data.model.SearchResult
import fr.m6.m6replay.feature.layout.configuration.SearchBlockPagedListFactory
import fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId
import fr.m6.m6replay.feature.search.usecase.layout.ConvertSearchResultUseCase

import layoututils.LayoutUtils
import search.results.LabelProvider
import search.results.MultiSearchMapper
import app.search.MultiSearchResult
import app.search.UiState
import com.obnomex.feature.search.data.LayoutSearchServer.SearchFacet
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

import fr.m6.m6replay.feature.layout.paging.PagedBlock

import javax.inject.Inject

class SearchAllUseCase @Inject constructor(
    private val searchServer: LayoutSearchServer,
    internal val resourceManager: LabelProvider,
    private val convertSearchResult: ConvertSearchResultUseCase,
    @SearchBlockPagedListFactory private val blockPagedListFactory: BlockPagedListFactory,
    @SearchProgramContentTemplateId internal val programTemplateId: String,
    @SearchLongClipContentTemplateId internal val longClipTemplateId: String,
    @SearchShortClipContentTemplateId internal val shortClipTemplateId: String,
    @SearchPlaylistContentTemplateId internal val playlistTemplateId: String
) {

    /**
     * Searches the first page of each of the four facets of [sectionCode] for [query]. The four
     * pages become one state (MultiSearchMapper), and any failure becomes [UiState.Failure].
     */
    fun searchContent(sectionCode: String, query: String): Single<UiState> = rxSingle {
        // Each call fetches page DEFAULT_INDEX with ITEMS_PER_PAGE items. Because these are
        // sequential suspend calls, the four requests run one after another in the argument order
        // below, and the first one that throws stops the rest.
        suspend fun page(facet: SearchFacet) = searchServer.search(sectionCode, query, facet.facet, DEFAULT_INDEX, ITEMS_PER_PAGE)
        MultiSearchResult(page(SearchFacet.Program), page(SearchFacet.LongMedia), page(SearchFacet.ShortMedia), page(SearchFacet.Playlist))
    }
        .map(MultiSearchMapper(this, query, sectionCode))
        .onErrorReturnItem(UiState.Failure)

    fun buildListBlock(
        result: SearchResult,
        templateId: String,
        title: String
    ): Block {
        // The block's type comes from the first hit only; with no hits or no metadata it is the
        // empty string.
        val hitItemType = result.hits.firstOrNull()?.metadata?.itemType.orEmpty()
        // nextPage is null on the last page. With page 1 of nbPages 3 it is 2; with page 2 of
        // nbPages 3 the test 3 < 3 fails; and nbPages 0 always gives null.
        val nextPage = if (result.page + 1 < result.nbPages) result.page + 1 else null
        // The title string fills both the long and the short title. Page size and total are copied
        // straight from the response.
        return Block(
            null,
            hitItemType,
            hitItemType,
            Theme(null, null, null, null),
            Title(title, title),
            "List",
            BlockContent(
                items = result.hits.map { it.item },
                pagination = Pagination(
                    itemsPerPage = result.hitsPerPage,
                    nextPage = nextPage,
                    totalItems = result.nbHits,
                ),
                contentTemplateId = templateId
            ),
            null
        )
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        // The page size of the fr search server's default.
        private const val ITEMS_PER_PAGE = 20

        /**
         * Declared in the companion as an extension on SearchAllUseCase so it can use the private
         * blockPagedListFactory; callers need a use case instance as the receiver. The paging data
         * carries the block, the section code, the literal "search" and the query.
         */
        internal fun SearchAllUseCase.toPagedBlock(
            block: Block,
            query: String,
            sectionCode: String
        ) = PagedBlock(
            block = block,
            pagedItems = blockPagedListFactory.create(
                LayoutUtils.createBlockPagingData(
                    block,
                    sectionCode,
                    "search",
                    query
                )
            )
        )
    }
}
