package layoutext

import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.ClassicItem
import com.obnomex.component.layout.domain.core.model.Item
import traits.HasTitle

// Reads of a layout item's title and action lists; an item without them gives null or an empty
// list.

/** The title shown for the item. */
fun Item.getDisplayTitle(): String? = (this as? HasTitle)?.title

/** The secondary actions; entries may be null, so each keeps its index. */
fun Item.getActions(): List<Action?> = (this as? ClassicItem)?.secondaryActions ?: emptyList()

/** The action links. */
fun Item.getQuickActions(): List<Action> = (this as? ClassicItem)?.actionLinks ?: emptyList()
