/*
 * Toothpick factory whose createInstance builds a new GigyaEmailVerificationRepository on every
 * call, fetching the account repository from the scope it is handed.
 */
package com.obnomex.gigya.changeemail

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaEmailVerificationRepository__Factory : Factory<GigyaEmailVerificationRepository> {
  override fun createInstance(scope: Scope): GigyaEmailVerificationRepository {
    val target = getTargetScope(scope)
    val param1 = target.getInstance(GigyaManager::class.java)
    return GigyaEmailVerificationRepository(param1)
  }

  /**
   * Dependencies are resolved in the caller's scope as is, since the class carries no scope
   * annotation.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
