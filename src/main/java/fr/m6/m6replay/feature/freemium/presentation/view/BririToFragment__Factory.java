/*
 * Creates a BririToFragment through its no-argument constructor, then fills its injected fields
 * with the paired member injector. Both steps use the requesting scope, and the flag methods mark
 * the fragment as unscoped.
 */
package fr.m6.m6replay.feature.freemium.presentation.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class BririToFragment__Factory implements Factory<BririToFragment> {

  /**
   * The injector is held in a public, non-final field, so replacing it changes how every later
   * fragment from this factory is filled.
   */
  public MemberInjector<BririToFragment> memberInjector = new BririToFragment__MemberInjector();

  @Override
  public BririToFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BririToFragment bririToFragment = new BririToFragment();
    memberInjector.inject(bririToFragment, targetScope);
    return bririToFragment;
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
