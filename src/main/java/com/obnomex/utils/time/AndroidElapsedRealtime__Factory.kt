/*
 * Toothpick factory that builds a new AndroidElapsedRealtime on every request. It needs no
 * dependencies, stays in whatever scope asks for it, and reports no scope, singleton or releasable
 * annotation, so Toothpick caches no instance.
 */
package com.obnomex.utils.time

import toothpick.Factory
import toothpick.Scope

class AndroidElapsedRealtime__Factory: Factory<com.obnomex.utils.time.AndroidElapsedRealtime> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun createInstance(scope: Scope): com.obnomex.utils.time.AndroidElapsedRealtime {
    return com.obnomex.utils.time.AndroidElapsedRealtime()
  }
}
