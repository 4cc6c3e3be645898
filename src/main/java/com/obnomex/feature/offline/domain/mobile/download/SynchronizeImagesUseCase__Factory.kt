/*
 * Builds SynchronizeImagesUseCase for Toothpick, resolving DownloadApi and ImageDownloader from
 * the caller's scope and passing them in constructor order.
 */
package com.obnomex.feature.offline.domain.mobile.download

import app.storage.StorageDao as DownloadApi
import downloader.ImageDownloader
import toothpick.Factory
import toothpick.Scope

class SynchronizeImagesUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.SynchronizeImagesUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.SynchronizeImagesUseCase {
    val parentScope = getTargetScope(scope)
    val param1 = parentScope.getInstance(DownloadApi::class.java) as DownloadApi
    val param2 = parentScope.getInstance(ImageDownloader::class.java) as ImageDownloader
    // DeleteDatabaseLocalVideoUseCase__Factory also requests this class from the scope. Because
    // every flag here is false, each such request gets its own fresh SynchronizeImagesUseCase
    // rather than a shared one.
    return SynchronizeImagesUseCase(param1, param2)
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
