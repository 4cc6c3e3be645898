/*
 * Toothpick factory that builds HuPremiumSubscriptionNavigator and reports no scope, singleton or
 * releasable annotations, so the injector treats it as unscoped.
 */
package hu.welnovik.android.rtlmost.feature.premium.presentation;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class HuPremiumSubscriptionNavigator__Factory implements Factory<HuPremiumSubscriptionNavigator> {
  @Override
  public HuPremiumSubscriptionNavigator createInstance(Scope scope) {
    // The scope is unused: the constructor takes no dependencies, and each call returns a new
    // instance.
    return new HuPremiumSubscriptionNavigator();  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the requesting scope unchanged, because no scope annotation pins the navigator
    // elsewhere.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
