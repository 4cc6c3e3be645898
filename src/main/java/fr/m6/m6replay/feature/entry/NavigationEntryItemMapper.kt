/*
 * Maps a NavigationEntry to a NavigationAction by copying its label and groups and taking the
 * footer flag from the owner effect.
 */
package fr.m6.m6replay.feature.entry

import com.obnomex.component.layout.model.navigation.NavigationEntry

class NavigationEntryItemMapper(
    val owner: NavigationEntryListViewModel.Effect
) : Function1<NavigationEntry, NavigationEntryListViewModel.Action.NavigationAction> {
    override fun invoke(entry: NavigationEntry): NavigationEntryListViewModel.Action.NavigationAction {
        // The showFooter cast throws ClassCastException unless owner is a TargetEffect.
        return NavigationEntryListViewModel.Action.NavigationAction(
            label = entry.label,
            navigation = entry.groups,
            showFooter = (owner as NavigationEntryListViewModel.Effect.TargetEffect).showFooter
        )
    }
}
