/*
 * Builds GigyaRefreshAccountRepository for Toothpick with the account repository aliased as
 * GigyaManager. That repository is resolved from the caller's scope, and all annotation flags are
 * false, so nothing is cached as a singleton.
 */
package com.obnomex.plugin.gigya.account

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaRefreshAccountRepository__Factory : Factory<GigyaRefreshAccountRepository> {

  override fun createInstance(scope: Scope): GigyaRefreshAccountRepository {
    val param1 = getTargetScope(scope).getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaRefreshAccountRepository(param1)
  }

  /**
   * Returns the scope it is given unchanged, so the repository lookup runs in the scope where the
   * injection was requested.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
