/*
 * Toothpick factory that builds HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl by
 * resolving its two constructor dependencies from a Scope. createInstance first asks
 * getTargetScope which scope to use, then looks up each dependency by class. The remaining
 * overrides all return false, reporting that the class has no scope, singleton or releasable
 * annotation.
 */
package fr.m6.m6replay.feature.layout

import authentication.LogoutUserUseCase

import toothpick.Factory
import toothpick.Scope

import devices.DevicesManagementCenterTaggingPlan

class HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl__Factory : Factory<HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl> {
  override fun createInstance(scope: Scope): HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl {
    // The lookups must come in the constructor's parameter order, logout use case first and
    // tagging plan second, because they are passed positionally.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(LogoutUserUseCase::class.java)
    val param2 = targetScope.getInstance(DevicesManagementCenterTaggingPlan::class.java)
    return HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl(param1, param2)
  }

  /**
   * Returns the given scope unchanged, so dependencies come from whichever scope requested the
   * instance.
   */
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
