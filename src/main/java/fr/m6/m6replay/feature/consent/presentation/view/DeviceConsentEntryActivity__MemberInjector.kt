/*
 * Toothpick member injector that sets the activity's deviceConsentFlow field to the ConsentHandler
 * found in the given scope.
 */
package fr.m6.m6replay.feature.consent.presentation.view

import app.consent3.ConsentHandler
import toothpick.MemberInjector
import toothpick.Scope

class DeviceConsentEntryActivity__MemberInjector : MemberInjector<DeviceConsentEntryActivity> {

  override fun inject(target: DeviceConsentEntryActivity, scope: Scope) {
    target.deviceConsentFlow = scope.getInstance(ConsentHandler::class.java) as ConsentHandler
  }

}
