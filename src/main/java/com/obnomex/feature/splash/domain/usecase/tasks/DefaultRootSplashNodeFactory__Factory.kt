/*
 * Toothpick factory that builds a new DefaultRootSplashNodeFactory per call, handing it the Scope
 * bound in the given scope.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import toothpick.Factory
import toothpick.Scope

class DefaultRootSplashNodeFactory__Factory : Factory<DefaultRootSplashNodeFactory> {
  override fun createInstance(scope: Scope): DefaultRootSplashNodeFactory {
    val targetScope = getTargetScope(scope)
    // Scope::class.java is looked up in the factory's own argument scope, and the node factory
    // later builds every ScopeHolder from the instance returned.
    val defaultRootSplashNodeFactory = DefaultRootSplashNodeFactory(targetScope.getInstance(Scope::class.java) as Scope, )
    return defaultRootSplashNodeFactory
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
