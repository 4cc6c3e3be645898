/*
 * Gives Toothpick FullScreenAdFactoryImpl instances through the no-argument constructor, without
 * reading the scope. getTargetScope hands back the requesting scope, and all annotation flags are
 * false, so Toothpick applies no scoping, singleton caching or release handling.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class FullScreenAdFactoryImpl__Factory implements Factory<FullScreenAdFactoryImpl> {
  @Override
  public FullScreenAdFactoryImpl createInstance(Scope scope) {
    return new FullScreenAdFactoryImpl();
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
