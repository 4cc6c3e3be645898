/*
 * Creates the fragment for Toothpick. createInstance calls the no-argument constructor and then
 * runs the member injector with the resolved scope, which sets the skeleton field. The target
 * scope is the one passed in, and every annotation query answers false, so Toothpick applies no
 * singleton, scope or releasable handling to this binding.
 */
package fr.m6.m6replay.fragment.subscription;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PremiumPackInformationFragment__Factory implements Factory<fr.m6.m6replay.fragment.subscription.PremiumPackInformationFragment> {
  /**
   * Shared by every createInstance call; it fills the injected fields of each new fragment.
   */
  public MemberInjector<fr.m6.m6replay.fragment.subscription.PremiumPackInformationFragment> memberInjector = new fr.m6.m6replay.fragment.subscription.PremiumPackInformationFragment__MemberInjector();

  @Override public fr.m6.m6replay.fragment.subscription.PremiumPackInformationFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    fr.m6.m6replay.fragment.subscription.PremiumPackInformationFragment fragment = new fr.m6.m6replay.fragment.subscription.PremiumPackInformationFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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
