/*
 * Turns one page of search results into a layout Block. The hits' items become the block content,
 * and the page counters become a Pagination that names a next page only while more pages remain.
 * Title and template ids come from Params, and the theme is left empty.
 */
package fr.m6.m6replay.feature.search.usecase.layout

import fr.m6.m6replay.common.usecase.UseCase
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.BlockContent
import com.obnomex.component.layout.model.Pagination
import com.obnomex.component.layout.model.Theme
import com.obnomex.component.layout.model.Title
import fr.m6.m6replay.feature.search.model.layout.SearchResult

class ConvertSearchResultUseCase : UseCase<ConvertSearchResultUseCase.Params, Block> {
    override fun execute(param: Params): Block {
        // The block type is taken from the first hit, if any
        val itemType = param.searchResult.hits.firstOrNull()?.metadata?.itemType ?: ""
        // Treats page as zero-based. With page 2 and nbPages 3, nextPage is 3, which is not below
        // 3, so the pagination carries null and no further page is offered.
        val nextPage = param.searchResult.page + 1

        val content = BlockContent(
            param.searchResult.hits.map { it.item },
            Pagination(
                param.searchResult.hitsPerPage,
                if (nextPage < param.searchResult.nbPages) nextPage else null,
                param.searchResult.nbHits
            ),
            param.contentTemplateId
        )

        return Block(
            null,
            itemType,
            itemType,
            Theme(null, null, null, null),
            Title(param.title, param.title),
            param.blockTemplateId,
            content,
            null
        )
    }

    data class Params(
        val searchResult: SearchResult,
        val blockTemplateId: String,
        val contentTemplateId: String,
        val title: String
    )
}
