/*
 * Builds a register repository for the injection framework. The scope it is given is used
 * directly, and every annotation check reports false, so nothing is cached or bound to a scope.
 * Each creation call fetches the three dependencies and passes them in constructor order.
 */
package com.obnomex.plugin.gigya.register

import com.obnomex.plugin.gigya.common.GigyaAccountProfileFactory
import platform.RegistrationSourceProvider
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaRegisterRepository__Factory : Factory<GigyaRegisterRepository> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Argument order must match the constructor: manager, then profile factory, then registration
   * source provider.
   */
  override fun createInstance(scope: Scope): GigyaRegisterRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java)
    val param2 = targetScope.getInstance(GigyaAccountProfileFactory::class.java)
    val param3 = targetScope.getInstance(RegistrationSourceProvider::class.java)
    return GigyaRegisterRepository(param1, param2, param3)
  }
}
