/*
 * Fills the deviceConsentFlow field of DeviceConsentEntryActivity with the DeviceConsentFlow
 * instance resolved from the given Toothpick scope.
 */
package com.obnomex.shared.mobile.feature.consent.presentation.view

import com.obnomex.feature.consent.device.DeviceConsentFlow
import toothpick.MemberInjector
import toothpick.Scope

class DeviceConsentEntryActivity__MemberInjector : MemberInjector<DeviceConsentEntryActivity> {
  override fun inject(target: DeviceConsentEntryActivity, scope: Scope) {
    target.deviceConsentFlow = scope.getInstance(DeviceConsentFlow::class.java)
  }
}
