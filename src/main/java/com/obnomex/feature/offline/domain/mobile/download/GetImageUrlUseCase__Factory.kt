/*
 * Builds GetImageUrlUseCase, a class from another package, for Toothpick.
 */
package com.obnomex.feature.offline.domain.mobile.download

import fr.m6.m6replay.feature.offline.download.GetImageUrlUseCase
import toothpick.Factory
import toothpick.Scope

class GetImageUrlUseCase__Factory : Factory<fr.m6.m6replay.feature.offline.download.GetImageUrlUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.offline.download.GetImageUrlUseCase {
    // The constructor takes no arguments, so createInstance ignores the scope and never calls
    // getTargetScope.
    return GetImageUrlUseCase()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so the instance is not cached and every injection gets a new one.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }


}
