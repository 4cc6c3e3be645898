/*
 * Builds GetApplaunchUpdateAvailabilityUseCase for Toothpick by resolving its three use cases from
 * the requesting scope and passing them in constructor order.
 */
package com.obnomex.plugin.updater.applaunch

import toothpick.Factory
import toothpick.Scope

class GetApplaunchUpdateAvailabilityUseCase__Factory : Factory<GetApplaunchUpdateAvailabilityUseCase> {

  override fun createInstance(scope: Scope): GetApplaunchUpdateAvailabilityUseCase {
    val targetScope = getTargetScope(scope)
    // The key is domain.GetAppVersionCode, the type the class imports under the alias
    // GetAppVersionCodeUseCase.
    val param1 = targetScope.getInstance(domain.GetAppVersionCode::class.java)
    val param2 = targetScope.getInstance(domain.GetOSVersionCodeUseCase::class.java)
    val param3 = targetScope.getInstance(updaterconfig.GetApplaunchUpdaterConfigUseCase::class.java)
    // Calling the internal constructor works only because this factory is compiled in the same
    // module.
    return GetApplaunchUpdateAvailabilityUseCase(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
