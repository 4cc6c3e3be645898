/*
 * Toothpick factory for DeviceConsentEntryActivity: createInstance constructs the activity, then
 * fills its injected fields through DeviceConsentEntryActivity__MemberInjector using the target
 * scope. No scope, singleton or releasable annotations are reported, and the target scope is the
 * one passed in.
 */
package com.obnomex.shared.mobile.feature.consent.presentation.view

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DeviceConsentEntryActivity__Factory : Factory<DeviceConsentEntryActivity> {
  /**
   * One member injector per factory, reused for every instance this factory creates.
   */
  private val memberInjector: MemberInjector<DeviceConsentEntryActivity> =
      DeviceConsentEntryActivity__MemberInjector()

  override fun createInstance(scope: Scope): DeviceConsentEntryActivity {
    val targetScope = getTargetScope(scope)
    val deviceConsentEntryActivity = DeviceConsentEntryActivity()
    memberInjector.inject(deviceConsentEntryActivity, targetScope)
    return deviceConsentEntryActivity
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
