/*
 * Field injector that sets the fragment's deviceConsentFlow from the scope the factory passes in.
 */
package fr.m6.m6replay.feature.consent.presentation.view;

import com.obnomex.feature.consent.device.DeviceConsentFlow;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeviceConsentEntryFragment__MemberInjector implements MemberInjector<DeviceConsentEntryFragment> {

  @Override public void inject(DeviceConsentEntryFragment target, Scope scope) {
    // Looked up by class alone, with no qualifier.
    target.deviceConsentFlow = scope.getInstance(DeviceConsentFlow.class);
  }
}
