/*
 * Turns one page of search results into a layout Block and wraps a block in a PagedBlock whose
 * paged list comes from the injected search block list factory. buildBlock takes the block id from
 * the first hit, turns the hits into items, derives the next page from page and pageCount, and
 * builds a "List" block with an empty theme. createPagedBlock then pairs such a block with a paged
 * list built from BlockParams that carry the query, the fixed "search" value and the section.
 */
package fr.m6.m6replay.feature.search.usecase.layout

import blockparams.BlockParams

import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.BlockContent
import com.obnomex.component.layout.model.Pagination
import com.obnomex.component.layout.model.Theme
import com.obnomex.component.layout.model.Title

import fr.m6.m6replay.feature.layout.configuration.SearchBlockPagedListFactory
import fr.m6.m6replay.feature.search.api.layout.LayoutSearchServer
import fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId
import fr.m6.m6replay.feature.search.model.layout.SearchHit
import fr.m6.m6replay.feature.search.model.layout.SearchResult

import app.block2.BlockPagedListFactory
import fr.m6.m6replay.feature.layout.paging.PagedBlock

import resources.ResourceManager

class SearchAllUseCase(
    private val searchServer: LayoutSearchServer,
    private val resourceManager: ResourceManager,
    private val convertSearchResult: ConvertSearchResultUseCase,
    @SearchBlockPagedListFactory private val blockPagedListFactory: BlockPagedListFactory,
    @SearchProgramContentTemplateId private val programTemplateId: String,
    @SearchLongClipContentTemplateId private val longClipTemplateId: String,
    @SearchShortClipContentTemplateId private val shortClipTemplateId: String,
    @SearchPlaylistContentTemplateId private val playlistTemplateId: String
) {
    /**
     * The result is built only from the SearchResult passed in and the given template id and
     * title.
     */
    fun buildBlock(result: SearchResult, contentTemplateId: String, title: String): Block {
        // With no hits, or when the first hit has no metadata or block id, the id falls back to an
        // empty string; hits after the first are not consulted.
        val blockId = result.hits.firstOrNull()?.metaData?.blockId ?: ""

        val contents = result.hits.map(SearchHit::item)

        // No next page once the last page is reached
        val nextPage = result.page + 1
        // Example: with pageCount 3, page 1 gives next 2, while page 2 gives 3, which is not below
        // 3, so next is null; total and limit are copied unchanged.
        val pagination = Pagination(
            limit = result.limit,
            next = if (nextPage < result.pageCount) nextPage else null,
            total = result.total
        )
        // All four theme fields are left null, so search blocks carry no theme data of their own.
        val theme = Theme(null, null, null, null)
        val uiTitle = Title(
            text = title,
            accessibility = title
        )
        val blockContent = BlockContent(
            items = contents,
            pagination = pagination,
            templateId = contentTemplateId
        )
        // The block id fills two positional slots, and the fixed "List" string sits between the
        // title and the content.
        return Block(
            null,
            blockId,
            blockId,
            theme,
            uiTitle,
            "List",
            blockContent,
            null
        )
    }

    /**
     * The query and section given here go into BlockParams together with the block and the
     * constant "search", so later pages are fetched with the same query.
     */
    fun createPagedBlock(block: Block, query: String, section: String): PagedBlock {
        return PagedBlock(
            block,
            blockPagedListFactory.create(
                BlockParams.create(
                    block,
                    query,
                    "search",
                    section
                )
            )
        )
    }
}
