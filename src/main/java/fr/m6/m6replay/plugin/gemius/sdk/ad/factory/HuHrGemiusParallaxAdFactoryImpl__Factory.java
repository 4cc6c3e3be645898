/*
 * Creates a HuHrGemiusParallaxAdFactoryImpl for Toothpick, injecting the ParallaxAdWrapperFactory
 * found in the given scope. The factory has no state and sets no scope, singleton or releasable
 * flag, so each lookup returns a freshly built instance.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class HuHrGemiusParallaxAdFactoryImpl__Factory implements Factory<fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusParallaxAdFactoryImpl> {
  @Override
  public fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusParallaxAdFactoryImpl createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The type asked for is ParallaxAdWrapperFactory, not the plain AdWrapperFactory used by the
    // banner factory, even though the local variable carries the same name.
    adwrapper.ParallaxAdWrapperFactory adWrapperFactory = targetScope.getInstance(adwrapper.ParallaxAdWrapperFactory.class);
    return new fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrGemiusParallaxAdFactoryImpl(adWrapperFactory);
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
