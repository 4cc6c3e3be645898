/*
 * Creates GoogleApiAvailabilityManagerImpl for Toothpick; it has no dependencies, so nothing is
 * resolved from the scope.
 */
package com.obnomex.plugin.google.services

import toothpick.Factory
import toothpick.Scope

class GoogleApiAvailabilityManagerImpl__Factory : Factory<GoogleApiAvailabilityManagerImpl> {

  override fun createInstance(scope: Scope): GoogleApiAvailabilityManagerImpl {
    return GoogleApiAvailabilityManagerImpl()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag is false, matching a class with no scope, singleton or releasable annotation.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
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
}
