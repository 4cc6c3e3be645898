/*
 * Creates GemiusBannerAdFactoryImpl for Toothpick by resolving a BannerAdProvider from the
 * requesting scope and passing it to the constructor. All flag methods return false, marking the
 * binding as unscoped, non-singleton and non-releasable.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory;

import toothpick.Factory;
import toothpick.Scope;

import adprovider.BannerAdProvider;

public final class GemiusBannerAdFactoryImpl__Factory implements Factory<GemiusBannerAdFactoryImpl> {
  @Override
  public GemiusBannerAdFactoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The provider is looked up in the scope chain of the requesting scope, so a binding for it
    // must be reachable from there.
    BannerAdProvider bannerAdProvider = targetScope.getInstance(BannerAdProvider.class);
    return new GemiusBannerAdFactoryImpl(bannerAdProvider);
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
