/*
 * Creates a DownloadLicenseUseCase by looking up its two dependencies in the given scope by type,
 * with no qualifier names.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import com.obnomex.feature.player.domain.drm.usecase.IsDeviceDrmCompatModeUseCase
import com.obnomex.plugin.exoplayer.drm.DownloadDrmSessionManagerFactory
import toothpick.Factory
import toothpick.Scope

class DownloadLicenseUseCase__Factory : Factory<DownloadLicenseUseCase> {
  override fun createInstance(scope: Scope): DownloadLicenseUseCase = createInstanceInternal(scope)

  private fun createInstanceInternal(scope: Scope): DownloadLicenseUseCase {
    val targetScope = getTargetScope(scope)
    return DownloadLicenseUseCase(
        isDeviceDrmCompatModeUseCase = targetScope.getInstance(IsDeviceDrmCompatModeUseCase::class.java),
        drmSessionManagerFactory = targetScope.getInstance(DownloadDrmSessionManagerFactory::class.java)
    )
  }

  /**
   * Returns the caller's scope unchanged, so both dependencies resolve from wherever the request
   * was made.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * These flags are all false, so nothing is cached: each request yields a new use case.
   */
  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
