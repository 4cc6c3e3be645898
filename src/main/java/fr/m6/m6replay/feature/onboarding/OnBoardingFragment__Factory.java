/*
 * Builds an OnBoardingFragment with its no-argument constructor, then lets
 * OnBoardingFragment__MemberInjector fill its injected fields from the target scope. All
 * annotation flags are false, and the requesting scope is the target.
 */
package fr.m6.m6replay.feature.onboarding;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class OnBoardingFragment__Factory implements Factory<OnBoardingFragment> {
  private MemberInjector<OnBoardingFragment> memberInjector = new OnBoardingFragment__MemberInjector();

  @Override
  public OnBoardingFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
    // Injection has to follow construction and precede the return, so callers never receive a
    // fragment whose launchers are still unset.
    memberInjector.inject(onBoardingFragment, targetScope);
    return onBoardingFragment;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
