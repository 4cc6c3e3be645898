/*
 * Toothpick factory for ResetPasswordRepositoryImpl. It resolves the account manager and the
 * throwable mapper from the caller's scope and passes them, in that order, to the constructor. All
 * annotation flags return false, so the instance is neither scoped, cached as a singleton, nor
 * releasable.
 */
package com.obnomex.feature.authentication.data.resetpassword

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class ResetPasswordRepositoryImpl__Factory : Factory<com.obnomex.feature.authentication.data.resetpassword.ResetPasswordRepositoryImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.data.resetpassword.ResetPasswordRepositoryImpl {
    val param1 = getTargetScope(scope)
    // The account repository is looked up by its real class, even though it is referred to by its
    // import alias.
    val param2 = param1.getInstance(account2.AccountRepository::class.java) as GigyaManager
    val param3 = param1.getInstance(com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper::class.java) as ThrowableMapper
    return com.obnomex.feature.authentication.data.resetpassword.ResetPasswordRepositoryImpl(
        param2,
        param3
    )
  }

  /**
   * The scope is passed back as is, so lookups happen in whatever scope requested the instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    var targetScope = scope
    return targetScope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
