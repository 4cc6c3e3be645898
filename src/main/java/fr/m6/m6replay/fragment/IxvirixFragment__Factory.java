/*
 * Creates an IxvirixFragment for Toothpick through its no-argument constructor, then fills its
 * fields by running the member injector against the caller's scope. Android recreates fragments
 * through that constructor, so dependencies arrive as fields rather than as constructor arguments.
 */
package fr.m6.m6replay.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class IxvirixFragment__Factory implements Factory<IxvirixFragment> {
  public MemberInjector<IxvirixFragment> memberInjector = new IxvirixFragment__MemberInjector();

  @Override
  public IxvirixFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IxvirixFragment ixvirixFragment = new IxvirixFragment();
    // Injection runs before the fragment is returned, so callers never receive it with its
    // injected fields unset.
    memberInjector.inject(ixvirixFragment, targetScope);
    return ixvirixFragment;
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
