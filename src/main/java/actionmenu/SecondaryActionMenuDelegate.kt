package actionmenu

import com.obnomex.component.layout.domain.core.model.Item
import template.Template

/**
 * Splits an item's actions between its action popup and its secondary menu.
 */
interface SecondaryActionMenuDelegate {
    fun buildActionMenu(item: Item, template: Template): SecondaryActionMenu
}
