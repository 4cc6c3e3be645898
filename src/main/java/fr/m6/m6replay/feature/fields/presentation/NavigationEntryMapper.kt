/*
 * Converts a layout NavigationEntry into a ProfileSource.Navigation by copying its label and
 * groups, and can be passed wherever a function is expected.
 */
package fr.m6.m6replay.feature.fields.presentation

import com.obnomex.component.layout.model.navigation.NavigationEntry

object NavigationEntryMapper : (NavigationEntry) -> ProfileViewModel.ProfileSource.Navigation {
    override fun invoke(entry: NavigationEntry): ProfileViewModel.ProfileSource.Navigation = ProfileViewModel.ProfileSource.Navigation(entry.label, entry.groups)
}
