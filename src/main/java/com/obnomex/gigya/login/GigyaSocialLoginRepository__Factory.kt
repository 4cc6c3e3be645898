/*
 * Toothpick factory for GigyaSocialLoginRepository that resolves three dependencies from the given
 * scope and passes them to the constructor in declared order.
 */
package com.obnomex.gigya.login

import com.obnomex.gigya.common.GigyaAccountProfileFactory

import toothpick.Factory
import toothpick.Scope

import account2.AccountRepository as GigyaManager

import platform.RegistrationSourceProvider

class GigyaSocialLoginRepository__Factory : Factory<GigyaSocialLoginRepository> {
  override fun createInstance(scope: Scope): GigyaSocialLoginRepository {
    // getTargetScope returns the incoming scope, so all three lookups hit the scope that requested
    // the instance.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    // The fully qualified class literal names the same GigyaAccountProfileFactory that is imported
    // above.
    val param2 = targetScope.getInstance(com.obnomex.gigya.common.GigyaAccountProfileFactory::class.java) as GigyaAccountProfileFactory
    val param3 = targetScope.getInstance(RegistrationSourceProvider::class.java) as RegistrationSourceProvider
    return GigyaSocialLoginRepository(param1, param2, param3)
  }

  /**
   * Every flag below returns false, so no scope, singleton or releasable annotation is reported.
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
