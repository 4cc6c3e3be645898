/*
 * Toothpick factory that creates a new OneTrustDeviceConsentStateProvider on each request and
 * resolves its six dependencies from the requesting scope.
 */
package com.obnomex.plugin.consent.onetrust.common

import fr.m6.m6replay.feature.platform.DeviceIdProvider

import toothpick.Factory
import toothpick.Scope

class OneTrustDeviceConsentStateProvider__Factory : Factory<OneTrustDeviceConsentStateProvider> {
  override fun createInstance(scope: Scope): OneTrustDeviceConsentStateProvider {
    val target = getTargetScope(scope)
    // Arguments are passed by position and must follow the constructor order: the two
    // already-updated use cases, then the two OneTrust use cases, the update use case and the
    // device id provider.
    return OneTrustDeviceConsentStateProvider(
        target.getInstance(com.obnomex.feature.consent.device.domain.usecase.IsDeviceConsentAlreadyUpdatedUseCase::class.java),
        target.getInstance(com.obnomex.feature.consent.device.domain.usecase.UpdateDeviceConsentAlreadyUpdatedUseCase::class.java),
        target.getInstance(com.obnomex.plugin.consent.onetrust.common.domain.usecase.IsOneTrustDeviceConsentSetUseCase::class.java),
        target.getInstance(com.obnomex.plugin.consent.onetrust.common.domain.usecase.GetDeviceConsentFromCategoriesUseCase::class.java),
        target.getInstance(com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase::class.java),
        target.getInstance(DeviceIdProvider::class.java))
  }

  /**
   * Returning the given scope and false for every annotation flag means the provider is neither
   * cached nor bound to a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
