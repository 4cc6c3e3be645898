/*
 * Toothpick factory that builds a RevokeDeviceConfirmationViewModel by resolving its single
 * constructor dependency from the scope passed in. Every annotation flag answers false, so
 * Toothpick treats the view model as unscoped and uncached.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import devices.DevicesManagementCenterTaggingPlan
import toothpick.Factory
import toothpick.Scope

class RevokeDeviceConfirmationViewModel__Factory : Factory<RevokeDeviceConfirmationViewModel> {
  override fun createInstance(scope: Scope): RevokeDeviceConfirmationViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DevicesManagementCenterTaggingPlan::class.java) as DevicesManagementCenterTaggingPlan
    return RevokeDeviceConfirmationViewModel(param1)
  }

  /**
   * Returning the caller's scope means the tagging plan is looked up wherever injection was
   * requested, not in an annotated parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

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
}
