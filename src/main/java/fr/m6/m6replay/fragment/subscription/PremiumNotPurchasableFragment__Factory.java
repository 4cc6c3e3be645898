/*
 * Toothpick factory for PremiumNotPurchasableFragment: createInstance calls the no-argument
 * constructor, then injects the fragment's fields through the generated member injector. It works
 * in the scope passed in, which getTargetScope hands back unchanged.
 */
package fr.m6.m6replay.fragment.subscription;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PremiumNotPurchasableFragment__Factory implements Factory<PremiumNotPurchasableFragment> {
  public MemberInjector<PremiumNotPurchasableFragment> memberInjector = new fr.m6.m6replay.fragment.subscription.PremiumNotPurchasableFragment__MemberInjector();

  @Override public PremiumNotPurchasableFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PremiumNotPurchasableFragment fragment = new PremiumNotPurchasableFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all annotation flags false, no singleton, scope or releasable binding applies, and every
   * createInstance call yields a fresh fragment.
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
