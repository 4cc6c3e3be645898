/*
 * Hands Toothpick a HuHrFullScreenAdFactoryImpl created through its empty constructor, without
 * reading anything from the scope. All annotation flags report false, so the injector keeps no
 * single shared copy and builds one per request.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class HuHrFullScreenAdFactoryImpl__Factory implements Factory<fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrFullScreenAdFactoryImpl> {
  @Override
  public fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrFullScreenAdFactoryImpl createInstance(
      Scope scope) {
    // No lookup is made, so this works even in a scope that has no bindings at all.
    return new fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrFullScreenAdFactoryImpl();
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
