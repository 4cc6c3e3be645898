/*
 * Toothpick factory that makes a GigyaResetPasswordRepository from the requesting scope's
 * GigyaManager. Every annotation flag is false, so nothing marks the instance as shared.
 */
package com.obnomex.gigya.resetpassword

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaResetPasswordRepository__Factory : Factory<GigyaResetPasswordRepository> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): GigyaResetPasswordRepository {
    val param1 =
        getTargetScope(scope).getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaResetPasswordRepository(param1)
  }

  /**
   * The target scope is the one passed in, with no redirection to a parent.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
