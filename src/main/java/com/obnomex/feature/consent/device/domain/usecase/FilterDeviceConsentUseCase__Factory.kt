/*
 * Toothpick factory that builds FilterDeviceConsentUseCase from a GetSupportedDeviceConsentUseCase
 * found in the given scope. All annotation flags return false, and getTargetScope returns the
 * given scope unchanged, so the lookup happens in the caller's scope.
 */
package com.obnomex.feature.consent.device.domain.usecase

import toothpick.Factory
import toothpick.Scope

public class FilterDeviceConsentUseCase__Factory : Factory<FilterDeviceConsentUseCase> {


  public override fun createInstance(scope: Scope): FilterDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetSupportedDeviceConsentUseCase::class.java) as
        GetSupportedDeviceConsentUseCase
    return FilterDeviceConsentUseCase(param1)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
