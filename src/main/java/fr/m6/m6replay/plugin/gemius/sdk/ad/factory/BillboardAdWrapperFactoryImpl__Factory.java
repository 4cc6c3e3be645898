/*
 * Provides BillboardAdWrapperFactoryImpl to Toothpick through its no-argument constructor, so the
 * scope is not read during creation. Every flag method returns false, so the binding stays
 * unscoped and is neither a singleton nor releasable.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class BillboardAdWrapperFactoryImpl__Factory implements Factory<BillboardAdWrapperFactoryImpl> {
  @Override
  public BillboardAdWrapperFactoryImpl createInstance(Scope scope) {
    return new BillboardAdWrapperFactoryImpl();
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
  public boolean hasProvidesReleasableAnnotation() {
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
}
