/*
 * Toothpick factory building a new SettingsFragmentViewModel per request from the
 * AccountRepository in the requesting scope; each flag is false, so nothing is cached.
 */
package fr.m6.m6replay.feature.settings.presentation

import account2.AccountRepository

import toothpick.Factory
import toothpick.Scope

class SettingsFragmentViewModel__Factory : Factory<SettingsFragmentViewModel> {
    override fun createInstance(scope: Scope): SettingsFragmentViewModel {
        val targetScope = getTargetScope(scope)
        // The cast restates the type getInstance already returns for this class.
        val accountRepository = targetScope.getInstance(AccountRepository::class.java) as AccountRepository
        return SettingsFragmentViewModel(accountRepository)
    }

    override fun getTargetScope(scope: Scope) = scope
    override fun hasReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
}
