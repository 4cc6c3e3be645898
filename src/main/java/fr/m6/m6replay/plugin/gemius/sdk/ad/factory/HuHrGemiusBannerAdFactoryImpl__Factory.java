/*
 * Builds a HuHrGemiusBannerAdFactoryImpl for Toothpick around an AdWrapperFactory resolved from
 * the requesting scope. With every annotation flag false, the injector creates a new banner
 * factory per request instead of keeping one.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class HuHrGemiusBannerAdFactoryImpl__Factory implements Factory<fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusBannerAdFactoryImpl> {
  @Override
  public fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusBannerAdFactoryImpl createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only the AdWrapperFactory type is requested, so whichever implementation the scope binds to
    // it is what the banner factory receives.
    adwrapper.AdWrapperFactory adWrapperFactory = targetScope.getInstance(adwrapper.AdWrapperFactory.class);
    return new fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusBannerAdFactoryImpl(adWrapperFactory);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
