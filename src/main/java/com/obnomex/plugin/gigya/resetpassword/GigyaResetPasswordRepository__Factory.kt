/*
 * Builds GigyaResetPasswordRepository for Toothpick: createInstance resolves the aliased
 * AccountRepository and passes it to the constructor. Every annotation query returns false, so the
 * factory declares no scope, singleton or releasable behaviour.
 */
package com.obnomex.plugin.gigya.resetpassword

import account2.AccountRepository as GigyaManager

import toothpick.Factory
import toothpick.Scope

class GigyaResetPasswordRepository__Factory : Factory<com.obnomex.plugin.gigya.resetpassword.GigyaResetPasswordRepository> {
  override fun createInstance(scope: Scope): com.obnomex.plugin.gigya.resetpassword.GigyaResetPasswordRepository {
    // getTargetScope returns its argument, so the dependency is looked up in the scope that asked
    // for the repository.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    return com.obnomex.plugin.gigya.resetpassword.GigyaResetPasswordRepository(param1)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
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
