/*
 * Builds DeletePlayerLocalVideoUseCase for Toothpick from the VideoDownloader found in the
 * caller's scope, because getTargetScope returns that scope unchanged.
 */
package com.obnomex.feature.offline.domain.mobile.download

import download.DownloadManager2 as VideoDownloader
import toothpick.Factory
import toothpick.Scope

class DeletePlayerLocalVideoUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.DeletePlayerLocalVideoUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.DeletePlayerLocalVideoUseCase {
    val parentScope = getTargetScope(scope)
    val param1 = parentScope.getInstance(VideoDownloader::class.java) as VideoDownloader
    return DeletePlayerLocalVideoUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags are false, so Toothpick neither caches the instance as a singleton
   * nor ties it to a scope. Each request creates a new one.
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
