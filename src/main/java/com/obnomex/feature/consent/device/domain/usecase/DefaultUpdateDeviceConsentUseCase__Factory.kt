/*
 * Toothpick factory for DefaultUpdateDeviceConsentUseCase that fetches the repository, updater and
 * tagging plan from the given scope by class and passes them in constructor order. All annotation
 * flags return false, and getTargetScope returns the given scope unchanged, so the lookups happen
 * there.
 */
package com.obnomex.feature.consent.device.domain.usecase

import com.obnomex.feature.consent.device.domain.DeviceConsentRepository
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import toothpick.Factory
import toothpick.Scope
import analytics.DeviceConsentTaggingPlan

public class DefaultUpdateDeviceConsentUseCase__Factory : Factory<DefaultUpdateDeviceConsentUseCase> {


  public override fun createInstance(scope: Scope): DefaultUpdateDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DeviceConsentRepository::class.java) as DeviceConsentRepository
    // DeviceConsentConsumer is an import alias, so the lookup key is the DeviceConsentUpdater
    // class.
    val param2 = targetScope.getInstance(DeviceConsentConsumer::class.java) as DeviceConsentConsumer
    val param3 = targetScope.getInstance(DeviceConsentTaggingPlan::class.java) as DeviceConsentTaggingPlan
    return DefaultUpdateDeviceConsentUseCase(param1, param2, param3)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
