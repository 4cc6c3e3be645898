/*
 * Lets Toothpick build AccountConsentViewModel. It resolves the user manager and the
 * account-consent resource provider from the given scope and passes them to the constructor. The
 * target scope is the scope passed in, and every annotation flag returns false.
 */
package com.obnomex.feature.consent.account.presentation.viewmodel

import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope

class AccountConsentViewModel__Factory : Factory<AccountConsentViewModel> {
  override fun createInstance(scope: Scope): AccountConsentViewModel {
    val targetScope = getTargetScope(scope)
    // UserManager is an import alias, so this lookup is keyed on the UserManager2 class.
    val param1 = targetScope.getInstance(UserManager::class.java)
    val param2 = targetScope.getInstance(AccountConsentResourceProvider::class.java)
    return AccountConsentViewModel(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
