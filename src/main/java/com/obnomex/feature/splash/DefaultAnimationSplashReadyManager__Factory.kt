/*
 * Toothpick factory that builds the splash readiness manager through its no-argument constructor
 * and reports it as scoped and singleton, so Toothpick keeps one instance in the root scope
 * whichever scope asks.
 */
package com.obnomex.feature.splash

import toothpick.Factory
import toothpick.Scope

class DefaultAnimationSplashReadyManager__Factory : Factory<DefaultAnimationSplashReadyManager> {
  override fun createInstance(scope: Scope): DefaultAnimationSplashReadyManager {
    return DefaultAnimationSplashReadyManager()
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun getTargetScope(scope: Scope): Scope {
    // The root scope is returned, not the asking one, so the instance is not tied to a child
    // scope.
    return scope.getRootScope()
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

}
