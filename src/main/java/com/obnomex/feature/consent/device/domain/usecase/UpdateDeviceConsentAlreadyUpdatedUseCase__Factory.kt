/*
 * Toothpick factory for UpdateDeviceConsentAlreadyUpdatedUseCase that resolves its single
 * repository dependency from the scope passed in. That dependency is an interface, so an
 * implementation must be bound in that scope or one of its parents. No scope, singleton or
 * releasable annotation is reported, so instances are not retained.
 */
package com.obnomex.feature.consent.device.domain.usecase

import com.obnomex.feature.consent.device.domain.DeviceConsentUpdatedPreferencesRepository
import toothpick.Factory
import toothpick.Scope

class UpdateDeviceConsentAlreadyUpdatedUseCase__Factory : Factory<UpdateDeviceConsentAlreadyUpdatedUseCase> {
  override fun createInstance(scope: Scope): UpdateDeviceConsentAlreadyUpdatedUseCase {
    val targetScope = getTargetScope(scope)
    return UpdateDeviceConsentAlreadyUpdatedUseCase(targetScope.getInstance(DeviceConsentUpdatedPreferencesRepository::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
