/*
 * Builds the consent mapper for Toothpick by fetching each of its five constructor dependencies
 * from a scope. createInstance asks getTargetScope which scope to use and resolves every
 * dependency there. The annotation checks all return false, so the mapper is neither scoped nor
 * cached.
 */
package com.obnomex.plugin.consent.tcf.utils.domain.mapper

import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import com.obnomex.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import com.obnomex.plugin.consent.tcf.utils.domain.usecase.GetConsentDetailsFromPurposeIdsUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.Factory
import toothpick.Scope

class TcfConsentToDeviceConsentMapper__Factory : Factory<TcfConsentToDeviceConsentMapper> {

  override fun createInstance(scope: Scope): TcfConsentToDeviceConsentMapper {
    // The scope passed in is returned as is, so all five lookups go to the caller's scope.
    val target = getTargetScope(scope)
    // The dependencies are fetched in the constructor's parameter order, and each result is cast
    // to its type. If a binding is absent, the scope's own error surfaces here and no mapper is
    // built.
    val param1 = target.getInstance(DecodeTcStringUseCase::class.java) as DecodeTcStringUseCase
    val param2 = target.getInstance(GetDefaultDeviceConsentUseCase::class.java) as GetDefaultDeviceConsentUseCase
    val param3 = target.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
    val param4 = target.getInstance(GetConsentDetailsFromPurposeIdsUseCase::class.java) as GetConsentDetailsFromPurposeIdsUseCase
    val param5 = target.getInstance(FilterDeviceConsentUseCase::class.java) as FilterDeviceConsentUseCase
    return TcfConsentToDeviceConsentMapper(param1, param2, param3, param4, param5)
  }

  /**
   * Because this returns the given scope unchanged, the mapper is not tied to a named scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, Toothpick treats the class as unscoped and calls createInstance each
   * time a mapper is needed.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
