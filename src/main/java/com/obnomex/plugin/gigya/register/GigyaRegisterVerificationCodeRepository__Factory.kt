/*
 * Creates the verification code repository for the injection framework by resolving its single
 * account manager dependency from the given scope. Every annotation check returns false, so no
 * instance is kept and each request yields a new one.
 */
package com.obnomex.plugin.gigya.register

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaRegisterVerificationCodeRepository__Factory : Factory<GigyaRegisterVerificationCodeRepository> {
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
   * Because getTargetScope returns its argument, the lookup happens in the caller's own scope.
   */
  override fun createInstance(scope: Scope): GigyaRegisterVerificationCodeRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java)
    return GigyaRegisterVerificationCodeRepository(param1)
  }
}
