/*
 * Toothpick factory that creates a ResetPasswordFormRepository from the ResetPasswordFormFactory
 * bound in the given scope. Lookups use that scope as is, and every annotation flag is false, so
 * each createInstance call returns a separate repository.
 */
package com.obnomex.feature.authentication.data.resetpassword

import toothpick.Factory
import toothpick.Scope

class ResetPasswordFormRepository__Factory : Factory<com.obnomex.feature.authentication.data.resetpassword.ResetPasswordFormRepository> {
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.data.resetpassword.ResetPasswordFormRepository {
    val targetScope = getTargetScope(scope)
    // The ResetPasswordFormFactory is looked up here and passed as the constructor's only
    // argument.
    return com.obnomex.feature.authentication.data.resetpassword.ResetPasswordFormRepository(targetScope.getInstance(resetpassword.ResetPasswordFormFactory::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False here and below means no caching, scoping or release for this binding.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
