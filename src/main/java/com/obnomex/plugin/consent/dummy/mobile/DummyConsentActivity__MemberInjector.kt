/*
 * Fills both injected fields of the activity from the given scope, the storage first and the
 * consent updater second.
 */
package com.obnomex.plugin.consent.dummy.mobile

import toothpick.MemberInjector
import toothpick.Scope

class DummyConsentActivity__MemberInjector : MemberInjector<DummyConsentActivity> {
  override fun inject(target: DummyConsentActivity, scope: Scope) {
    target.deviceConsentStorage = scope.getInstance(DummyDeviceConsentStorage::class.java) as DummyDeviceConsentStorage
    target.deviceConsentUpdater = scope.getInstance(com.obnomex.feature.consent.device.manager.DeviceConsentUpdater::class.java)
  }
}
