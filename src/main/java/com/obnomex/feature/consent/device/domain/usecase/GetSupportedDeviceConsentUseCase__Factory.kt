/*
 * Toothpick factory that builds GetSupportedDeviceConsentUseCase from the Android Context found in
 * the given scope. All annotation flags return false, and getTargetScope returns the given scope
 * unchanged, so the lookup happens in the caller's scope.
 */
package com.obnomex.feature.consent.device.domain.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class GetSupportedDeviceConsentUseCase__Factory : Factory<GetSupportedDeviceConsentUseCase> {


  public override fun createInstance(scope: Scope): GetSupportedDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return GetSupportedDeviceConsentUseCase(param1)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
