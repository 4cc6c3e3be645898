/*
 * Returns a block's content items, or an empty list when content or items is null.
 */
package app.content

import com.obnomex.component.layout.model.Block

object BlockItemsGetter : (Block) -> List<Any?> {

    override fun invoke(block: Block): List<Any?> {
        return block.content?.items ?: emptyList()
    }
}
