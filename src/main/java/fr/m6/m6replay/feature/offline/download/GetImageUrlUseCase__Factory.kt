/*
 * Toothpick factory that creates a GetImageUrlUseCase through its empty constructor and takes no
 * dependencies from the scope. The false annotation flags leave the instance unscoped, so every
 * request gets a new one.
 */
package fr.m6.m6replay.feature.offline.download

import toothpick.Factory
import toothpick.Scope

class GetImageUrlUseCase__Factory : Factory<GetImageUrlUseCase> {
  override fun createInstance(scope: Scope): GetImageUrlUseCase {
    return (GetImageUrlUseCase())
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
