/*
 * Sets the activity's storage field with whatever instance the given scope returns for the storage
 * type.
 */
package fr.m6.m6replay.plugin.consent.dummy

import toothpick.MemberInjector
import toothpick.Scope

class DummyConsentActivity__MemberInjector : MemberInjector<DummyConsentActivity> {
  override fun inject(target: DummyConsentActivity , scope: Scope) {
    target.deviceConsentStorage = scope.getInstance(DummyDeviceConsentStorage::class.java)
  }

}
