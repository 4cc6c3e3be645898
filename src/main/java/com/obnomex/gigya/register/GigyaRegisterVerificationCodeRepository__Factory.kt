/*
 * Toothpick factory that creates a GigyaRegisterVerificationCodeRepository around the GigyaManager
 * bound in the requesting scope, declaring no singleton, releasable or scope annotation.
 */
package com.obnomex.gigya.register

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaRegisterVerificationCodeRepository__Factory : Factory<GigyaRegisterVerificationCodeRepository> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): GigyaRegisterVerificationCodeRepository {
    val param1 =
        getTargetScope(scope).getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaRegisterVerificationCodeRepository(param1)
  }

  /**
   * Returns the given scope unchanged, so createInstance resolves GigyaManager exactly where the
   * request came from.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
