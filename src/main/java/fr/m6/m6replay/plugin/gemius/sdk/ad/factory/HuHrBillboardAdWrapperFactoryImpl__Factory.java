/*
 * Gives Toothpick a HuHrBillboardAdWrapperFactoryImpl built with its no-argument constructor, so
 * no dependency is read from the scope. The annotation flags are all false, so each request gets a
 * new object rather than a shared one.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class HuHrBillboardAdWrapperFactoryImpl__Factory implements Factory<fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrBillboardAdWrapperFactoryImpl> {
  @Override
  public fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrBillboardAdWrapperFactoryImpl createInstance(
      Scope scope) {
    // The scope argument is never consulted, because the constructor needs nothing from it.
    return new fr.m6.m6replay.plugin.gemius.sdk.ad.factory.HuHrBillboardAdWrapperFactoryImpl();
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
