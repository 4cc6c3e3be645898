/*
 * Creates GemiusParallaxAdFactoryImpl for Toothpick by resolving a ParallaxAdProvider from the
 * requesting scope and passing it to the constructor. Each annotation flag method returns false,
 * so Toothpick treats the binding as unscoped and neither caches nor releases it.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory;

import toothpick.Factory;
import toothpick.Scope;

import ads.ParallaxAdProvider;

public final class GemiusParallaxAdFactoryImpl__Factory implements Factory<GemiusParallaxAdFactoryImpl> {
  @Override
  public GemiusParallaxAdFactoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The provider is resolved through the same scope chain as the caller, so a binding for it
    // must be reachable from there.
    ParallaxAdProvider parallaxAdProvider = targetScope.getInstance(ParallaxAdProvider.class);
    return new GemiusParallaxAdFactoryImpl(parallaxAdProvider);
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
