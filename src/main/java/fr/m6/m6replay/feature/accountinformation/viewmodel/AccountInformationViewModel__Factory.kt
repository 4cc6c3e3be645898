/*
 * Toothpick factory for AccountInformationViewModel that resolves the resource provider, user
 * manager and config from the scope and passes them to the constructor. All annotation checks
 * return false, so the given scope is used as is and no instance is cached as a singleton.
 */
package fr.m6.m6replay.feature.accountinformation.viewmodel

import fr.m6.m6replay.feature.accountinformation.presentation.AccountInformationResourceProvider

import config.Config

import fr.m6.m6replay.user.UserManager2

import toothpick.Factory
import toothpick.Scope

class AccountInformationViewModel__Factory : Factory<AccountInformationViewModel> {
    override fun createInstance(scope: Scope): AccountInformationViewModel {
		val targetScope = getTargetScope(scope)
		// Lookups follow the constructor's parameter order.
		val param1 = targetScope.getInstance(AccountInformationResourceProvider::class.java)
		val param2 = targetScope.getInstance(UserManager2::class.java)
		val param3 = targetScope.getInstance(Config::class.java)
		return AccountInformationViewModel(param1, param2, param3)
	}
    override fun getTargetScope(scope: Scope): Scope {
		return scope
	}
    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
}
