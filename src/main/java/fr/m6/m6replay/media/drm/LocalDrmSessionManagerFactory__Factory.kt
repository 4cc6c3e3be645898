/*
 * Creates LocalDrmSessionManagerFactory directly, as it needs no dependencies. The given scope is
 * returned as the target scope and every annotation flag is false, matching a class with only an
 * @Inject constructor.
 */
package fr.m6.m6replay.media.drm

import toothpick.Factory
import toothpick.Scope

class LocalDrmSessionManagerFactory__Factory : Factory<LocalDrmSessionManagerFactory> {

  override fun createInstance(scope: Scope): LocalDrmSessionManagerFactory {
    return LocalDrmSessionManagerFactory()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
