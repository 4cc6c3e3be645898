/*
 * Builds a DeletePlayerLocalVideoUseCase for Toothpick, resolving its video downloader from the
 * scope passed in.
 */
package fr.m6.m6replay.feature.offline.download

import download.DownloadManager2 as VideoDownloader
import toothpick.Factory
import toothpick.Scope

class DeletePlayerLocalVideoUseCase__Factory : Factory<DeletePlayerLocalVideoUseCase> {

  override fun createInstance(scope: Scope): DeletePlayerLocalVideoUseCase {
    val targetScope = getTargetScope(scope)
    // VideoDownloader is only a local import alias, so the key Toothpick looks up is the class of
    // download.DownloadManager2.
    val param1 = targetScope.getInstance(VideoDownloader::class.java)
    return DeletePlayerLocalVideoUseCase(param1)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
