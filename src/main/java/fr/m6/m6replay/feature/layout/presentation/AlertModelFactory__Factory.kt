/*
 * Toothpick factory that builds an AlertModelFactory by resolving its EntityLayoutResourceManager
 * from the scope passed in.
 */
package fr.m6.m6replay.feature.layout.presentation

import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager
import toothpick.Factory
import toothpick.Scope

class AlertModelFactory__Factory : Factory<AlertModelFactory> {
  override fun createInstance(scope: Scope): AlertModelFactory {
    // Resolved from the given scope itself, because getTargetScope returns it unchanged. Each call
    // constructs a new AlertModelFactory.
    val entityLayoutResourceManager = getTargetScope(scope).getInstance(EntityLayoutResourceManager::class.java) as EntityLayoutResourceManager
    return AlertModelFactory(entityLayoutResourceManager)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All annotation flags return false, so the binding is marked neither scoped, singleton nor
   * releasable.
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
