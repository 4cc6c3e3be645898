/*
 * Creates a SplashFragment for Toothpick through its no-argument constructor and injects its
 * fields with SplashFragment__MemberInjector before returning it, all against the caller's scope.
 */
package fr.m6.m6replay.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SplashFragment__Factory implements Factory<SplashFragment> {
  public MemberInjector<SplashFragment> memberInjector = new SplashFragment__MemberInjector();

  @Override
  public SplashFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SplashFragment splashFragment = new SplashFragment();
    // targetScope equals the incoming scope because getTargetScope returns its argument, so the
    // fields come from the scope that asked for the fragment.
    memberInjector.inject(splashFragment, targetScope);
    return splashFragment;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
