/*
 * Builds GetContentsInfoUseCase for Toothpick by fetching the DownloadApi binding from the
 * caller's scope.
 */
package com.obnomex.feature.offline.domain.mobile.download

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class GetContentsInfoUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.GetContentsInfoUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.GetContentsInfoUseCase {
    val parentScope = getTargetScope(scope)
    val param1 = parentScope.getInstance(DownloadApi::class.java) as DownloadApi
    return GetContentsInfoUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No singleton, scope or releasable annotation is reported, so Toothpick creates a fresh
   * instance on each request instead of reusing one.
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
