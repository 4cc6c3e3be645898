package com.obnomex.feature.offline.domain.mobile.download

import toothpick.Factory
import toothpick.Scope

class GetImageUrlUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.GetImageUrlUseCase> {
  /**
   * With no dependencies the scope goes unused, and each call returns a new instance.
   */
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.GetImageUrlUseCase {
    return GetImageUrlUseCase()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The class has no singleton, scope or releasable annotation, so these return false.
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
