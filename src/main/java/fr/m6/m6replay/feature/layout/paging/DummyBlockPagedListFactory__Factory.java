/*
 * Supplies DummyBlockPagedListFactory instances by calling its no-argument constructor, ignoring
 * the scope given to createInstance. The other methods report no scope, singleton or releasable
 * annotation and keep the caller's scope as the target.
 */
package fr.m6.m6replay.feature.layout.paging;

import toothpick.Factory;
import toothpick.Scope;

public final class DummyBlockPagedListFactory__Factory implements Factory<DummyBlockPagedListFactory> {

  @Override
  public DummyBlockPagedListFactory createInstance(Scope scope) {
    return new DummyBlockPagedListFactory();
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
