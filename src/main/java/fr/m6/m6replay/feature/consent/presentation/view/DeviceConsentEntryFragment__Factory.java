/*
 * Toothpick factory that builds a DeviceConsentEntryFragment. createInstance calls the no-argument
 * constructor, then passes the new fragment to a DeviceConsentEntryFragment__MemberInjector, which
 * fills its fields from the caller's scope. Every annotation flag returns false, so the type is
 * treated as unscoped and not cached.
 */
package fr.m6.m6replay.feature.consent.presentation.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeviceConsentEntryFragment__Factory implements Factory<DeviceConsentEntryFragment> {

  /**
   * One injector instance is kept and reused for every fragment this factory creates.
   */
  private MemberInjector<DeviceConsentEntryFragment> memberInjector = new DeviceConsentEntryFragment__MemberInjector();

  @Override
  public DeviceConsentEntryFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeviceConsentEntryFragment fragment = new DeviceConsentEntryFragment();
    // Injection runs after construction, so the constructor cannot rely on injected fields.
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
