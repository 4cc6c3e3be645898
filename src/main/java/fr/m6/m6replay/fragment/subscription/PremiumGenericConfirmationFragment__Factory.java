/*
 * Toothpick factory for PremiumGenericConfirmationFragment: createInstance builds the fragment
 * with its no-argument constructor, then has the generated member injector fill its injected
 * fields from the given scope, which getTargetScope returns unchanged.
 */
package fr.m6.m6replay.fragment.subscription;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PremiumGenericConfirmationFragment__Factory implements Factory<PremiumGenericConfirmationFragment> {
  public MemberInjector<PremiumGenericConfirmationFragment> memberInjector = new fr.m6.m6replay.fragment.subscription.PremiumGenericConfirmationFragment__MemberInjector();

  @Override public PremiumGenericConfirmationFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PremiumGenericConfirmationFragment fragment = new PremiumGenericConfirmationFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false, so no singleton, scope or releasable binding is declared;
   * createInstance always constructs a new fragment.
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
