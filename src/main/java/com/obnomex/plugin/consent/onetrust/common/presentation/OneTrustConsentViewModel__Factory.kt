/*
 * Builds OneTrustConsentViewModel for toothpick. It resolves each of the four constructor
 * dependencies from the scope passed in and hands them to the constructor in order. getTargetScope
 * returns that scope unchanged, so resolution happens where the request was made, and every
 * annotation flag reports false.
 */
package com.obnomex.plugin.consent.onetrust.common.presentation

import com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase
import com.obnomex.feature.consent.device.domain.usecase.UpdateDeviceConsentAlreadyUpdatedUseCase
import com.obnomex.plugin.consent.onetrust.common.domain.usecase.GetDeviceConsentFromCategoriesUseCase

import fr.m6.m6replay.feature.platform.DeviceIdProvider

import toothpick.Factory
import toothpick.Scope

class OneTrustConsentViewModel__Factory : Factory<OneTrustConsentViewModel> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All dependencies are resolved before the constructor runs, so if any lookup throws, no view
   * model is created.
   */
  override fun createInstance(scope: Scope): OneTrustConsentViewModel {
    val targetScope = getTargetScope(scope)
    val updateDeviceConsentUseCase = targetScope.getInstance(DefaultUpdateDeviceConsentUseCase::class.java)
    val updateDeviceConsentAlreadyUpdatedUseCase = targetScope.getInstance(UpdateDeviceConsentAlreadyUpdatedUseCase::class.java)
    val getDeviceConsentFromCategoriesUseCase = targetScope.getInstance(GetDeviceConsentFromCategoriesUseCase::class.java)
    val deviceIdProvider = targetScope.getInstance(DeviceIdProvider::class.java)
    return OneTrustConsentViewModel(updateDeviceConsentUseCase, updateDeviceConsentAlreadyUpdatedUseCase, getDeviceConsentFromCategoriesUseCase, deviceIdProvider)
  }
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
