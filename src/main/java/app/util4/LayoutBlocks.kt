@file:JvmName("LayoutBlocks")

package app.util4

import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout

/**
 * Returns the first block whose content template id is "Player"; blocks with null content never
 * match, and null comes back when none does.
 */
fun Layout.findPlayerBlock(): Block? {
    val iterator = this.blocks.iterator()

    var block: Block
    do {
        if (!iterator.hasNext()) {
            return null
        }

        block = iterator.next()
        val templateId = block.content?.contentTemplateId
    } while (templateId != "Player")

    return block
}

fun Layout.getPlayerItems(): List<Item> {
    // Empty both when there is no player block and when its content is null.
    return findPlayerBlock()?.content?.items ?: emptyList()
}
