/*
 * Toothpick factory for GigyaConflictingLinkAccountRepository that fetches GigyaManager and Config
 * from the given scope and passes them in constructor order.
 */
package com.obnomex.gigya.linkaccount

import config.Config

import toothpick.Factory
import toothpick.Scope

import account2.AccountRepository as GigyaManager

class GigyaConflictingLinkAccountRepository__Factory : Factory<GigyaConflictingLinkAccountRepository> {
  override fun createInstance(scope: Scope): GigyaConflictingLinkAccountRepository {
    // getTargetScope returns the scope unchanged, so both dependencies come from whichever scope
    // asked for the instance.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    val param2 = targetScope.getInstance(Config::class.java) as Config
    return GigyaConflictingLinkAccountRepository(param1, param2)
  }

  /**
   * All flags return false, so no scope, singleton or releasable annotation is reported.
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
