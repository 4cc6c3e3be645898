/*
 * Turns legacy search results into layout blocks. toBlock wraps the items of one SearchResult in a
 * "List" Block, with pagination taken from that result's paging fields. createPagedBlock builds a
 * search block request for such a block and pairs the block with the paged list loaded from the
 * qualified paged-list factory. There are six template ids, injected by qualifier, one per content
 * kind; each is meant to be passed as the contentTemplateId of its block.
 */
package com.obnomex.feature.search.domain

import af.BlockRequests
import cf.LegacyBlockPagedListFactory
import com.obnomex.component.layout.domain.core.model.Block
import com.obnomex.component.layout.domain.core.model.BlockContent
import com.obnomex.component.layout.domain.core.model.ItemPagination
import com.obnomex.component.layout.domain.core.model.Theme
import com.obnomex.component.layout.domain.core.model.Title
import com.obnomex.feature.search.domain.annotation.SearchAudiobookContentTemplateId
import fr.m6.m6replay.feature.layout.configuration.SearchBlockPagedListFactory
import fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId
import com.obnomex.feature.search.domain.annotation.SearchPodcastContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId
import df.BlockPagedList
import javax.inject.Inject
import tu.LegacyLayoutSearchRepository
import tu.SearchResourceManager
import vu.SearchResult

class LegacySearchAllUseCase @Inject constructor(
    private val repository: LegacyLayoutSearchRepository,
    private val resourceManager: SearchResourceManager,
    private val convertSearchResult: ConvertSearchResultUseCase,
    @param:SearchBlockPagedListFactory private val blockPagedListFactory: LegacyBlockPagedListFactory,
    @param:SearchProgramContentTemplateId private val programTemplateId: String,
    @param:SearchPodcastContentTemplateId private val podcastTemplateId: String,
    @param:SearchAudiobookContentTemplateId private val audiobookTemplateId: String,
    @param:SearchLongClipContentTemplateId private val longClipTemplateId: String,
    @param:SearchShortClipContentTemplateId private val shortClipTemplateId: String,
    @param:SearchPlaylistContentTemplateId private val playlistTemplateId: String
) {

    private fun SearchResult.toBlock(contentTemplateId: String, blockName: String): Block {
        val items = this.items
        // The two String arguments after the leading null both receive this value. It is an empty
        // string when the result has no items or the first content has no name.
        val name = items.firstOrNull()?.content?.name.orEmpty()

        // nextPage is currentPage + 1 only while that stays below pageCount. For example, with
        // pageCount 3, currentPage 0 gives 1, and currentPage 2 gives null, which marks the last
        // page.
        return Block(
            null,
            name,
            name,
            Theme(null, null, null, null),
            Title(
                text = blockName,
                plain = blockName
            ),
            "List",
            BlockContent.LayoutBlockContent(
                items = items.map { it.item },
                contentModel = contentTemplateId,
                pagination = ItemPagination(
                    size = itemsPerPage,
                    nextPage = (currentPage + 1).takeIf { it < pageCount },
                    totalItems = totalItems
                )
            ),
            null
        )
    }

    private fun createPagedBlock(block: Block, query: String, label: String): BlockPagedList {
        // The request combines the block, the query, the fixed string "search" and the label.
        val blockRequest = BlockRequests.create(block, query, "search", label)

        return BlockPagedList(block, blockPagedListFactory.load(blockRequest))
    }

    companion object {

        private const val DEFAULT_OFFSET = 0
    }
}
