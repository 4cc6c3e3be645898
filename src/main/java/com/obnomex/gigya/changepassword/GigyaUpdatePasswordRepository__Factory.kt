/*
 * Toothpick factory for GigyaUpdatePasswordRepository: each createInstance call pulls a Context
 * and the account repository from the given scope and passes them in constructor order.
 */
package com.obnomex.gigya.changepassword

import android.content.Context
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaUpdatePasswordRepository__Factory : Factory<GigyaUpdatePasswordRepository> {
  override fun createInstance(scope: Scope): GigyaUpdatePasswordRepository {
    val target = getTargetScope(scope)
    val param1 = target.getInstance(Context::class.java)
    val param2 = target.getInstance(GigyaManager::class.java)
    return GigyaUpdatePasswordRepository(param1, param2)
  }

  /**
   * No scope annotation, so the caller's scope is used unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All five flags report false, so Toothpick treats the class as unscoped and not a singleton.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
