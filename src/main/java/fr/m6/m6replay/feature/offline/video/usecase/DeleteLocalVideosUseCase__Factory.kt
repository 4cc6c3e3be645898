/*
 * Toothpick factory that builds a DeleteLocalVideosUseCase with the DownloadManager found in the
 * scope passed to createInstance.
 */
package fr.m6.m6replay.feature.offline.video.usecase

import fr.m6.m6replay.feature.offline.download.DownloadManager
import toothpick.Factory
import toothpick.Scope

class DeleteLocalVideosUseCase__Factory : Factory<DeleteLocalVideosUseCase> {

  public override fun createInstance(scope: Scope): DeleteLocalVideosUseCase {
    val targetScope = getTargetScope(scope)
    return DeleteLocalVideosUseCase(
      downloadManager = targetScope.getInstance(DownloadManager::class.java)
    )
  }

  /**
   * The given scope is used unchanged for the lookup.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All five flags are false, so no scope, singleton or releasable binding is declared for this
   * class.
   */
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
