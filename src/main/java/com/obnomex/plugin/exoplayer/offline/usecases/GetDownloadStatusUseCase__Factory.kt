/*
 * Creates a GetDownloadStatusUseCase from three dependencies fetched by type from the given scope,
 * bound to parameters by name.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import androidx.media3.exoplayer.offline.DownloadManager
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

class GetDownloadStatusUseCase__Factory : Factory<GetDownloadStatusUseCase> {
  override fun createInstance(scope: Scope): GetDownloadStatusUseCase = createInstanceInternal(scope)

  private fun createInstanceInternal(scope: Scope): GetDownloadStatusUseCase {
    val targetScope = getTargetScope(scope)
    return GetDownloadStatusUseCase(
        getLicenseExpirationDateUseCase = targetScope.getInstance(GetLicenseExpirationDateUseCase::class.java),
        timeRepository = targetScope.getInstance(TimeRepository::class.java),
        downloadManager = targetScope.getInstance(DownloadManager::class.java)
    )
  }

  /**
   * Returns the scope it is given, so lookups use the caller's scope with no redirection to a
   * parent or named scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All flags are false, so each call builds a new use case rather than reusing a cached one.
   */
  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
