/*
 * Toothpick member injector for SettingsListFragment: inject sets the fragment's
 * getSettingsListItemsUseCase field to the instance that the given scope resolves.
 */
package fr.m6.m6replay.feature.settings.presentation

import fr.m6.m6replay.feature.settings.usecase.GetSettingsListItemsUseCase

import toothpick.MemberInjector
import toothpick.Scope

class SettingsListFragment__MemberInjector : MemberInjector<SettingsListFragment> {
    override fun inject(target: SettingsListFragment, scope: Scope) {
        target.getSettingsListItemsUseCase =
            scope.getInstance(GetSettingsListItemsUseCase::class.java) as GetSettingsListItemsUseCase
    }
}
