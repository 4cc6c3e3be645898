/*
 * Toothpick factory that builds AndroidLandingResourceProvider from a Context resolved in the
 * scope it is given.
 */
package com.obnomex.feature.landing.presentation.mobile

import toothpick.Factory
import toothpick.Scope

class AndroidLandingResourceProvider__Factory : Factory<com.obnomex.feature.landing.presentation.mobile.AndroidLandingResourceProvider> {
  override fun createInstance(scope: Scope): com.obnomex.feature.landing.presentation.mobile.AndroidLandingResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    return AndroidLandingResourceProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every annotation check false, instances are unscoped and not releasable. getTargetScope
   * returns the caller's scope unchanged, so the Context comes from that scope.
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
