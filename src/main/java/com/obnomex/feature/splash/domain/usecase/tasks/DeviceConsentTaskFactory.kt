/*
 * Toothpick factory that builds a DeviceConsentTask by resolving its three constructor
 * dependencies from the given scope and passing them in constructor order.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.feature.consent.device.DeviceConsentStateProvider
import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater
import toothpick.Factory
import toothpick.Scope

class DeviceConsentTask__Factory : Factory<DeviceConsentTask> {
  override fun createInstance(scope: Scope): DeviceConsentTask {
    // The target scope is the caller's scope unchanged, so dependencies resolve from wherever the
    // task is requested.
    val finalScope = getTargetScope(scope)
    // The class literal carries no type argument, so the result is cast to the star-projected
    // provider.
    val param1 = finalScope.getInstance(DeviceConsentStateProvider::class.java) as DeviceConsentStateProvider<*>
    val param2 = finalScope.getInstance(DeviceConsentUpdater::class.java) as DeviceConsentUpdater
    val param3 = finalScope.getInstance(GetDefaultDeviceConsentUseCase::class.java) as GetDefaultDeviceConsentUseCase
    return DeviceConsentTask(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * None of the scope, singleton or releasable flags is set.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
