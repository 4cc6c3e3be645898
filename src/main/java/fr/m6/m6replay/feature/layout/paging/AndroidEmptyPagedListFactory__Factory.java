/*
 * Supplies AndroidEmptyPagedListFactory instances to Toothpick through its no-argument
 * constructor, so the scope passed to createInstance is never consulted. Every annotation flag is
 * false and the target scope is returned unchanged, so nothing marks the instance as scoped,
 * singleton or releasable.
 */
package fr.m6.m6replay.feature.layout.paging;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidEmptyPagedListFactory__Factory implements Factory<AndroidEmptyPagedListFactory> {

  @Override
  public AndroidEmptyPagedListFactory createInstance(Scope scope) {
    AndroidEmptyPagedListFactory androidEmptyPagedListFactory = new AndroidEmptyPagedListFactory();
    return androidEmptyPagedListFactory;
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
