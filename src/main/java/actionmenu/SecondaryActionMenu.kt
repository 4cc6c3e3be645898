package actionmenu

import com.obnomex.component.layout.domain.core.model.Action

/**
 * An item's actions split for its menus (SecondaryActionMenuDelegate): each list has one entry per
 * item action, null where that action belongs to the other list.
 */
data class SecondaryActionMenu(
    val actionPopupActions: List<Action?>,
    val secondaryMenuActions: List<Action?>,
)
