/*
 * Builds HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl for Toothpick by resolving its
 * two constructor dependencies from the given scope. All five annotation queries return false, so
 * the factory declares no singleton, releasable or scope binding of its own.
 */
package com.obnomex.shared.common.feature.layout

import toothpick.Factory
import toothpick.Scope

class HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl__Factory : Factory<com.obnomex.shared.common.feature.layout.HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl> {
  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.layout.HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl {
    val parentScope = getTargetScope(scope)
    // The lookup order follows the constructor's parameter order, because the instances are passed
    // positionally.
    val param1 = parentScope.getInstance(authentication.LogoutUserUseCase::class.java)
    val param2 = parentScope.getInstance(devices.DevicesManagementCenterTaggingPlan::class.java)
    return com.obnomex.shared.common.feature.layout.HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl(
        param1,
        param2
    )
  }

  /**
   * Returning the passed scope unchanged makes both lookups start from the scope where injection
   * was requested.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
