/*
 * Toothpick factory for PremiumLoggedOutConfirmationFragment: it creates the fragment through its
 * no-argument constructor and lets the generated member injector set its injected fields. It uses
 * the caller's scope as is, since getTargetScope returns it unchanged.
 */
package fr.m6.m6replay.fragment.subscription;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PremiumLoggedOutConfirmationFragment__Factory implements Factory<PremiumLoggedOutConfirmationFragment> {
  public MemberInjector<PremiumLoggedOutConfirmationFragment> memberInjector = new fr.m6.m6replay.fragment.subscription.PremiumLoggedOutConfirmationFragment__MemberInjector();

  @Override public PremiumLoggedOutConfirmationFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PremiumLoggedOutConfirmationFragment fragment = new PremiumLoggedOutConfirmationFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag answers false, so nothing is marked singleton, scoped or releasable;
   * createInstance still builds a new fragment on each call.
   */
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
