package itemsideeffect

import com.obnomex.component.layout.model.Item
import sideeffect.LayoutSideEffect

/**
 * Side effect about one item of the block with id blockId; the layout view model removes that item
 * from the block it shows.
 */
data class ShowTitle(val blockId: String, val item: Item) : LayoutSideEffect
