/*
 * Toothpick factory that calls the no-argument constructor without reading the scope.
 * getTargetScope returns the given scope and every annotation flag is false, so each request gets
 * a fresh, unscoped instance.
 */
package fr.m6.m6replay.component.tvprogram.domain.usecase.inject

import toothpick.Factory
import toothpick.Scope

class PlayerStateTimestampSourceProvider__Factory : Factory<PlayerStateTimestampSourceProvider> {
  override fun createInstance(scope: Scope): PlayerStateTimestampSourceProvider {
    return PlayerStateTimestampSourceProvider()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
