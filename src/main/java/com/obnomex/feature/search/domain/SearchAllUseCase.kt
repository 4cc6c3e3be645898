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

import fr.m6.m6replay.feature.layout.paging.PagedBlock

import javax.inject.Inject

class SearchAllUseCase @Inject constructor(
    private val searchServer: LayoutSearchServer,
    private val resourceManager: LabelProvider,
    private val convertSearchResult: ConvertSearchResultUseCase,
    @SearchBlockPagedListFactory private val blockPagedListFactory: BlockPagedListFactory,
    @SearchProgramContentTemplateId private val programTemplateId: String,
    @SearchLongClipContentTemplateId private val longClipTemplateId: String,
    @SearchShortClipContentTemplateId private val shortClipTemplateId: String,
    @SearchPlaylistContentTemplateId private val playlistTemplateId: String
) {

    /**
     * Wraps one page of search results in a "List" block whose values are the hits' items, kept in
     * hit order.
     */
    fun buildListBlock(
        result: SearchResult,
        templateId: String,
        title: String
    ): Block {
        // Only the first hit's item type is read, and it fills two Block fields. With no hits, or
        // no metadata on the first hit, it is an empty string.
        val hitItemType = result.hits.firstOrNull()?.metadata?.itemType.orEmpty()
        // The check treats page as zero-based. Page 0 of 3 gives nextPage 1, and page 2 of 3 gives
        // null, which ends paging. nbPages 0 also gives null.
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

        private fun SearchAllUseCase.toPagedBlock(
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
