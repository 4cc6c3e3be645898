/*
 * Builds a DeleteLocalVideosUseCase for Toothpick by resolving DownloadManager from the given
 * scope; whichever DownloadManager binding that scope holds is the one whose statuses the use case
 * reads and whose delete it calls.
 */
package fr.m6.m6replay.feature.offline.download

import toothpick.Factory
import toothpick.Scope

class DeleteLocalVideosUseCase__Factory : Factory<DeleteLocalVideosUseCase> {

  override fun createInstance(scope: Scope): DeleteLocalVideosUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DownloadManager::class.java)
    return DeleteLocalVideosUseCase(param1)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
