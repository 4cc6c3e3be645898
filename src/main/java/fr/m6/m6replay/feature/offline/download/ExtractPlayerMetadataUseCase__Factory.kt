/*
 * Toothpick factory that builds an ExtractPlayerMetadataUseCase with its no-argument constructor
 * each time createInstance is called. getTargetScope returns the given scope unchanged, and every
 * annotation query returns false, so Toothpick treats the result as unscoped and not a singleton,
 * creating a fresh instance per request.
 */
package fr.m6.m6replay.feature.offline.download

import toothpick.Factory
import toothpick.Scope

class ExtractPlayerMetadataUseCase__Factory : Factory<fr.m6.m6replay.feature.offline.download.ExtractPlayerMetadataUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.offline.download.ExtractPlayerMetadataUseCase {
    return (fr.m6.m6replay.feature.offline.download.ExtractPlayerMetadataUseCase())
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
