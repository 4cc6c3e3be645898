/*
 * Splits an item's actions between a popup list and a secondary menu, based on the action ids in a
 * template. The ids are first turned into target classes. Actions whose target class is in that
 * list go to the popup. Most other actions go to the secondary menu, but targets of an excluded
 * kind go to neither. Both lists keep the item's order and length, with null wherever an action is
 * not placed.
 */
package com.obnomex.plugin.secondary.actions.delegate

import actionmenu.SecondaryActionMenu
import actionmenu.SecondaryActionMenuDelegate

import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.Item
import com.obnomex.component.layout.domain.core.model.Target

import itemhelpers.getActions

import template.Template

import javax.inject.Inject

class MobileDefaultSecondaryActionMenuDelegate @Inject constructor() : SecondaryActionMenuDelegate {
    override fun buildActionMenu(item: Item, template: Template) =
        // Target classes of the action ids listed in the template's action menu
        template.actionMenuTemplate.map {
            // Ids outside 0 to 3 map to Target.Unknown; for example, template ids [1, 9] become
            // [Layout, Unknown].
            when (it.toInt()) {
                0 -> Target.App.Bookmark::class.java
                1 -> Target.Layout::class.java
                2 -> Target.Download::class.java
                3 -> Target.App.RemoveFromContinuousWatching::class.java
                else -> Target.Unknown::class.java
            }
        }
            .run {
                // Actions with any other supported target
                val secondaryMenuActions: List<Action?> =
                    item.getActions().map {
                        // The match is on the target's exact runtime class, so a subclass of a
                        // listed target does not count as listed.
                        if (it != null && it.target !is Target.Unknown && it.target !is Target.App.Unknown && it.target !is Target.Download && it.target !is Target.App.Bookmark && !contains(it.target::class.java)) {
                            it
                        } else {
                            null
                        }
                    }
                // Actions whose target is listed in the template's action menu
                val actionPopupActions = item.getActions().map { action ->
                    action.takeIf { it != null && contains(it.target::class.java) }
                }
                SecondaryActionMenu(
                    actionPopupActions,
                    secondaryMenuActions,
                )
            }
}
