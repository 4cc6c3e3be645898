/*
 * Creates a GetDownloadRequestUseCase, passing the DownloadLicenseUseCase looked up by type in the
 * given scope as its only constructor argument.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import toothpick.Factory
import toothpick.Scope

class GetDownloadRequestUseCase__Factory : Factory<GetDownloadRequestUseCase> {
  override fun createInstance(scope: Scope): GetDownloadRequestUseCase = createInstanceInternal(scope)

  private fun createInstanceInternal(scope: Scope): GetDownloadRequestUseCase {
    val targetScope = getTargetScope(scope)
    return GetDownloadRequestUseCase(targetScope.getInstance(DownloadLicenseUseCase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With all five flags false, the result is unscoped and not a singleton, so every call makes a
   * new instance.
   */
  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
