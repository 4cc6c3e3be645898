/*
 * Toothpick factory for GigyaLoginRepository that resolves one GigyaManager from the given scope
 * and constructs the repository with it.
 */
package com.obnomex.gigya.login

import toothpick.Factory
import toothpick.Scope

import account2.AccountRepository as GigyaManager

class GigyaLoginRepository__Factory : Factory<GigyaLoginRepository> {
  override fun createInstance(scope: Scope): GigyaLoginRepository {
    // getTargetScope returns its argument, so the lookup uses the requesting scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaLoginRepository(param1)
  }

  /**
   * Each flag is false, meaning no scope, singleton or releasable annotation is reported.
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
