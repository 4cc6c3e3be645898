/*
 * Lets Toothpick build a DownloadLicenseUseCase by resolving a provider for the DRM callback from
 * the scope and passing it to the constructor.
 */
package fr.m6.m6replay.media.download.usecases

import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import javax.inject.Provider
import toothpick.Factory
import toothpick.Scope

public class DownloadLicenseUseCase__Factory : Factory<DownloadLicenseUseCase> {
  override fun createInstance(scope: Scope): DownloadLicenseUseCase {
    val targetScope = getTargetScope(scope)
    // The scope is asked for a provider, not an instance, so callback instances are only obtained
    // when the use case runs.
    val widevineDrmTodayMediaDrmCallbackProvider = targetScope.getProvider(WidevineDrmTodayMediaDrmCallback::class.java) as Provider<WidevineDrmTodayMediaDrmCallback>
    val downloadLicenseUseCase = DownloadLicenseUseCase(widevineDrmTodayMediaDrmCallbackProvider)
    return downloadLicenseUseCase
  }

  /**
   * Returns the given scope unchanged, so dependencies come from whichever scope requested the use
   * case.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation checks return false, so Toothpick treats the use case as unscoped and not
   * releasable.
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
