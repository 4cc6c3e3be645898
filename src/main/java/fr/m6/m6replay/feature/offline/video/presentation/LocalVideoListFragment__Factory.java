/*
 * Creates a LocalVideoListFragment for Toothpick in two steps: the no-argument constructor, then
 * the companion member injector, which fills the injected fields from the same scope.
 */
package fr.m6.m6replay.feature.offline.video.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LocalVideoListFragment__Factory implements Factory<LocalVideoListFragment> {
  /**
   * One member injector is created with the factory and reused for every fragment it builds.
   */
  private MemberInjector<LocalVideoListFragment> memberInjector = new LocalVideoListFragment__MemberInjector();

  @Override public LocalVideoListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LocalVideoListFragment localVideoListFragment = new LocalVideoListFragment();
    // Injection runs before the fragment is returned, so callers of createInstance never receive
    // it with those fields unset.
    memberInjector.inject(localVideoListFragment, targetScope);
    return localVideoListFragment;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
