/*
 * Lets Toothpick build a GetLicenseExpirationDateUseCase from the time repository and a provider
 * for the DRM callback, both taken from the scope.
 */
package fr.m6.m6replay.media.download.usecases

import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import javax.inject.Provider
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

public class GetLicenseExpirationDateUseCase__Factory : Factory<GetLicenseExpirationDateUseCase> {
  override fun createInstance(
      scope: Scope): GetLicenseExpirationDateUseCase {
    val targetScope = getTargetScope(scope)
    // The time repository is resolved as an instance, at build time.
    val timeRepository = targetScope.getInstance(TimeRepository::class.java) as TimeRepository
    // The callback is resolved as a provider, so instances are only fetched when the use case
    // runs.
    val widevineDrmTodayMediaDrmCallbackProvider = targetScope.getProvider(WidevineDrmTodayMediaDrmCallback::class.java) as Provider<WidevineDrmTodayMediaDrmCallback>
    // Arguments follow the constructor order: time repository first, then the callback provider.
    val getLicenseExpirationDateUseCase = GetLicenseExpirationDateUseCase(timeRepository, widevineDrmTodayMediaDrmCallbackProvider)
    return getLicenseExpirationDateUseCase
  }

  /**
   * The requesting scope is used as it is.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags return false, so the use case is neither scoped nor released by Toothpick.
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
