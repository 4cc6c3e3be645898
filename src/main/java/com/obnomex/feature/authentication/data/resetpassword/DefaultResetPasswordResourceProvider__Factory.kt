package com.obnomex.feature.authentication.data.resetpassword

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds a DefaultResetPasswordResourceProvider from the Context found in
 * the given scope. getTargetScope returns that scope unchanged, and all annotation methods return
 * false, so every call creates a new provider.
 */
class DefaultResetPasswordResourceProvider__Factory : Factory<com.obnomex.feature.authentication.data.resetpassword.DefaultResetPasswordResourceProvider> {
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.data.resetpassword.DefaultResetPasswordResourceProvider {
    val targetScope = getTargetScope(scope)
    // The Android Context is the only dependency resolved here.
    return com.obnomex.feature.authentication.data.resetpassword.DefaultResetPasswordResourceProvider(targetScope.getInstance(android.content.Context::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The false values stop Toothpick from treating the result as scoped, singleton or releasable.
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
