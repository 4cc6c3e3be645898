/*
 * Lets Toothpick build DefaultIsAssetFallbackableUseCase, which takes no dependencies, so the
 * scope given to createInstance is never read.
 */
package fr.m6.m6replay.media.usecase

import toothpick.Factory
import toothpick.Scope

internal class DefaultIsAssetFallbackableUseCase__Factory : Factory<DefaultIsAssetFallbackableUseCase> {

  override fun createInstance(scope: Scope): DefaultIsAssetFallbackableUseCase {
    return DefaultIsAssetFallbackableUseCase()
  }

  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  
  /**
   * Every flag is false: the class is unscoped and neither singleton nor releasable, so Toothpick
   * builds a fresh instance for each request.
   */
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
}
