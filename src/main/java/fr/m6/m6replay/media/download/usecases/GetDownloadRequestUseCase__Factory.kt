/*
 * Lets Toothpick build a GetDownloadRequestUseCase by resolving its DownloadLicenseUseCase from
 * the scope.
 */
package fr.m6.m6replay.media.download.usecases

import toothpick.Factory
import toothpick.Scope

public class GetDownloadRequestUseCase__Factory : Factory<GetDownloadRequestUseCase> {
  override fun createInstance(
      scope: Scope): GetDownloadRequestUseCase {
    val targetScope = getTargetScope(scope)
    // An instance is resolved here, not a provider, so the license use case is built together with
    // this one.
    val downloadLicenseUseCase = targetScope.getInstance(DownloadLicenseUseCase::class.java) as DownloadLicenseUseCase
    val getDownloadRequestUseCase = GetDownloadRequestUseCase(downloadLicenseUseCase)
    return getDownloadRequestUseCase
  }

  /**
   * The scope passed in also serves as the target scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag returns false, so no scope, singleton or releasable handling applies.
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
