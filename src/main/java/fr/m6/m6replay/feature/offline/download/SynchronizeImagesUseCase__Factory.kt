/*
 * Toothpick factory that builds a SynchronizeImagesUseCase from the storage DAO, imported under
 * the alias DownloadApi, and from the image downloader.
 */
package fr.m6.m6replay.feature.offline.download

import downloader.ImageDownloader
import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class SynchronizeImagesUseCase__Factory : Factory<SynchronizeImagesUseCase> {
  override fun createInstance(scope: Scope): SynchronizeImagesUseCase {
    val targetScope = getTargetScope(scope)
    return SynchronizeImagesUseCase(
          targetScope.getInstance(DownloadApi::class.java),
          targetScope.getInstance(ImageDownloader::class.java)
        )
  }

  /**
   * Uses the scope it is given as it is. Every flag is false, so nothing is cached and each
   * request builds a new use case.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
