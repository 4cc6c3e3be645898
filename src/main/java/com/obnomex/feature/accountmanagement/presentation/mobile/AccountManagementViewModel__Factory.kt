/*
 * Toothpick factory for AccountManagementViewModel. All annotation flags are false and the target
 * scope is the caller's. Each createInstance call resolves the resource provider, user manager and
 * config from that scope.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile

import config.Config
import accountresources.AccountManagementResourceProvider
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope

internal class AccountManagementViewModel__Factory : Factory<AccountManagementViewModel> {
  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): AccountManagementViewModel {
    val targetScope = getTargetScope(scope)
     // UserManager here is the import alias for UserManager2, so the lookup uses UserManager2's
     // binding. The resource provider bound in this scope must be
     // DefaultAccountManagementResourceProvider, because the view model casts it in init.
     return AccountManagementViewModel(resourceProvider =
        targetScope.getInstance(AccountManagementResourceProvider::class.java) as AccountManagementResourceProvider, userManager =
        targetScope.getInstance(UserManager::class.java) as UserManager, config =
        targetScope.getInstance(Config::class.java) as Config)
  }
}
