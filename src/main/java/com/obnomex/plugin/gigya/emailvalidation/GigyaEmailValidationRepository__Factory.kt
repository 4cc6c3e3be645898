/*
 * Toothpick factory that builds GigyaEmailValidationRepository from the AccountRepository found in
 * the given scope.
 */
package com.obnomex.plugin.gigya.emailvalidation

import account2.AccountRepository as GigyaManager

import toothpick.Factory
import toothpick.Scope

internal class GigyaEmailValidationRepository__Factory : Factory<GigyaEmailValidationRepository> {
  override fun createInstance(scope: Scope): GigyaEmailValidationRepository {
    val targetScope = getTargetScope(scope)
    // The lookup uses the aliased AccountRepository type, so the scope must hold a binding for
    // that interface.
    val param1 = targetScope.getInstance(GigyaManager::class.java)
    return GigyaEmailValidationRepository(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Because every annotation flag is false, no instance is cached by scope.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
