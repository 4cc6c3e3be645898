/*
 * Toothpick factory that builds a LandingConfigImpl from a Context resolved in the scope it is
 * given.
 */
package com.obnomex.feature.landing.presentation

import toothpick.Factory
import toothpick.Scope

class LandingConfigImpl__Factory : Factory<com.obnomex.feature.landing.presentation.LandingConfigImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.landing.presentation.LandingConfigImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    return LandingConfigImpl(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation check returns false, so the instance is unscoped and not releasable. Each
   * request creates a new LandingConfigImpl in the caller's own scope.
   */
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
