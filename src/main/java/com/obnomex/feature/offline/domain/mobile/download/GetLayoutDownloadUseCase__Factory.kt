/*
 * Builds GetLayoutDownloadUseCase for Toothpick from the LayoutRepository bound in the caller's
 * scope, which getTargetScope returns unchanged.
 */
package com.obnomex.feature.offline.domain.mobile.download

import repository.LayoutRepository
import toothpick.Factory
import toothpick.Scope

class GetLayoutDownloadUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.GetLayoutDownloadUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.GetLayoutDownloadUseCase {
    val parentScope = getTargetScope(scope)
    // LayoutRepository is resolved by class with no name, so it must be bound or injectable in
    // that scope for this lookup to succeed.
    val param1 = parentScope.getInstance(LayoutRepository::class.java) as LayoutRepository
    return GetLayoutDownloadUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
