/*
 * Toothpick factory that builds GetDefaultDeviceConsentUseCase from a FilterDeviceConsentUseCase
 * found in the given scope. All annotation flags return false, and getTargetScope returns the
 * given scope unchanged, so the lookup happens in the caller's scope.
 */
package com.obnomex.feature.consent.device.domain.usecase

import toothpick.Factory
import toothpick.Scope

public class GetDefaultDeviceConsentUseCase__Factory : Factory<GetDefaultDeviceConsentUseCase> {


  public override fun createInstance(scope: Scope): GetDefaultDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(FilterDeviceConsentUseCase::class.java) as
        FilterDeviceConsentUseCase
    return GetDefaultDeviceConsentUseCase(param1)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
