package layoututils

import app.block2.BlockPagingData
import com.obnomex.component.layout.model.Block

object LayoutUtils {

    /**
     * The paging data of a layout block: its preloaded items, with its page size and total count,
     * the rest of them being fetched by section, entity and block id. A block without content has
     * no preloaded items, so no paged list is made for it.
     */
    fun createBlockPagingData(
        block: Block,
        sectionCode: String,
        entityType: String,
        entityId: String
    ): BlockPagingData {
        val content = block.content
        return BlockPagingData(
            sectionCode,
            entityType,
            entityId,
            block.id,
            content?.items.orEmpty(),
            content?.pagination?.itemsPerPage ?: 0,
            content?.pagination?.totalItems ?: 0
        )
    }
}
