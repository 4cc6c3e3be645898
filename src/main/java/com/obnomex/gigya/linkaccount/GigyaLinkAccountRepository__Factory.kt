/*
 * Toothpick factory for GigyaLinkAccountRepository that resolves its one GigyaManager dependency
 * from the given scope.
 */
package com.obnomex.gigya.linkaccount

import toothpick.Factory
import toothpick.Scope

import account2.AccountRepository as GigyaManager

class GigyaLinkAccountRepository__Factory : Factory<GigyaLinkAccountRepository> {
  override fun createInstance(scope: Scope): GigyaLinkAccountRepository {
    // The target scope is the incoming scope itself, because getTargetScope returns it unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaLinkAccountRepository(param1)
  }

  /**
   * Each flag returns false, marking the class as unscoped and as neither singleton nor
   * releasable.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false  }

  override fun hasSingletonAnnotation(): Boolean {
    return false  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false  }

  override fun getTargetScope(scope: Scope): Scope {
  return scope  }
  override fun hasScopeAnnotation(): Boolean {
    return false  }
}
