/*
 * Toothpick factory for NoOpPushStateManagerImpl, which takes no constructor arguments.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class NoOpPushStateManagerImpl__Factory : Factory<com.obnomex.feature.pushnotification.data.NoOpPushStateManagerImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.NoOpPushStateManagerImpl {
    // Ignores the scope and returns a new instance; each instance holds its own empty state
    // stream.
    return com.obnomex.feature.pushnotification.data.NoOpPushStateManagerImpl()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false: no scope annotation, no singleton, nothing releasable.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
