/*
 * Lets Toothpick build a GetDownloadUseCase by resolving the ExoPlayer DownloadManager from the
 * scope.
 */
package fr.m6.m6replay.media.download.usecases

import com.google.android.exoplayer2.offline.DownloadManager
import toothpick.Factory
import toothpick.Scope

public class GetDownloadUseCase__Factory : Factory<GetDownloadUseCase> {
  override fun createInstance(
      scope: Scope): GetDownloadUseCase {
    val targetScope = getTargetScope(scope)
    // The manager is resolved as an instance, so it must be available when the use case is built.
    val downloadManager = targetScope.getInstance(DownloadManager::class.java) as DownloadManager
    val getDownloadUseCase = GetDownloadUseCase(downloadManager)
    return getDownloadUseCase
  }

  /**
   * The scope passed in also serves as the target scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag returns false, so no scoping or release handling applies.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
