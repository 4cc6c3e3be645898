/*
 * Builds ResetPasswordUseCase for Toothpick by resolving ResetPasswordRepository and then
 * ThrowableMapper from the target scope, and passes them positionally to the constructor.
 * getTargetScope returns its argument and each annotation flag returns false, so creation happens
 * in whichever scope makes the request, and the factory asks for no caching.
 */
package com.obnomex.feature.authentication.domain.resetpassword

import toothpick.Factory
import toothpick.Scope

class ResetPasswordUseCase__Factory : Factory<com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordUseCase> {

  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordUseCase {
    val targetScope = getTargetScope(scope)
    // Both lookups use the same targetScope value, so the repository and the mapper come from one
    // scope hierarchy.
    val param1 = targetScope.getInstance(com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordRepository::class.java) as com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordRepository
    val param2 = targetScope.getInstance(com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper::class.java) as com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
    return com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasScopeAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
    return false
  }
}
