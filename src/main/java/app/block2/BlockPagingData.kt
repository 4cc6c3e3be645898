/*
 * Carries the identifiers used to fetch a block's items, plus its preloaded first page.
 */
package app.block2

import com.obnomex.component.layout.model.Item

class BlockPagingData(
    val sectionCode: String,
    val entityType: String,
    val entityId: String,
    val blockId: String,
    val initialItems: List<Item>,
    val initialPosition: Int,
    val initialSize: Int
) {
    /**
     * Creates data with no preloaded items, position 0 and size 0.
     */
    constructor(sectionCode: String, entityType: String, entityId: String, blockId: String) :
        this(sectionCode, entityType, entityId, blockId, emptyList(), 0, 0)
}
