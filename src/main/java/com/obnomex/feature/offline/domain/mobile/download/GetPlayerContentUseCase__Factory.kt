/*
 * Builds GetPlayerContentUseCase for Toothpick by fetching the DownloadApi binding from the
 * caller's scope.
 */
package com.obnomex.feature.offline.domain.mobile.download

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class GetPlayerContentUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.GetPlayerContentUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.GetPlayerContentUseCase {
    val parentScope = getTargetScope(scope)
    val param1 = parentScope.getInstance(DownloadApi::class.java) as DownloadApi
    return GetPlayerContentUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag returns false, so Toothpick treats the class as unscoped. It builds a new instance
   * each time one is requested rather than keeping a shared one.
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
