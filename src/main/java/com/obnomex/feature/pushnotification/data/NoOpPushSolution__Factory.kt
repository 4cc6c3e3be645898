/*
 * Toothpick factory for NoOpPushSolution, building it with no dependencies.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class NoOpPushSolution__Factory : Factory<com.obnomex.feature.pushnotification.data.NoOpPushSolution> {
  /**
   * All five flags return false, so the solution is unscoped and Toothpick creates a new one for
   * each request.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * The scope is not consulted because the constructor takes no arguments.
   */
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.NoOpPushSolution {
    return com.obnomex.feature.pushnotification.data.NoOpPushSolution()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
