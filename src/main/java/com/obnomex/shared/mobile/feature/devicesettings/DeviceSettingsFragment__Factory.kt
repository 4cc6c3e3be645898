/*
 * Builds DeviceSettingsFragment instances for Toothpick. createInstance uses the given scope
 * unchanged, calls the no-argument constructor and then lets the member injector fill the fields.
 * Every annotation query returns false, so the fragment is tied to no scope and a new one is built
 * on each request.
 */
package com.obnomex.shared.mobile.feature.devicesettings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class DeviceSettingsFragment__Factory : Factory<DeviceSettingsFragment> {
  private val memberInjector: MemberInjector<DeviceSettingsFragment> = DeviceSettingsFragment__MemberInjector()

  public override fun createInstance(scope: Scope): DeviceSettingsFragment {
    val targetScope = getTargetScope(scope)
    val deviceSettingsFragment = DeviceSettingsFragment()
    memberInjector.inject(deviceSettingsFragment, targetScope)
    return deviceSettingsFragment
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
