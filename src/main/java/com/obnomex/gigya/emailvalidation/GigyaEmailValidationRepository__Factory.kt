/*
 * Toothpick factory that builds GigyaEmailValidationRepository by pulling its single GigyaManager
 * dependency from the scope it is given.
 */
package com.obnomex.gigya.emailvalidation

import toothpick.Factory
import toothpick.Scope

import account2.AccountRepository as GigyaManager

class GigyaEmailValidationRepository__Factory : Factory<GigyaEmailValidationRepository> {
  /**
   * Resolves the dependency from the target scope, which is the caller's own scope, and then calls
   * the constructor.
   */
  override fun createInstance(scope: Scope): GigyaEmailValidationRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaEmailValidationRepository(param1)
  }

  /**
   * Every annotation flag is false, so the class is reported as unscoped and as neither singleton
   * nor releasable.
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
