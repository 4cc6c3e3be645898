/*
 * Builds a DeepLinkResourcesV4 for the Toothpick injector by taking a Context from the given scope
 * and passing it to the constructor. Each createInstance call makes a new object. Every annotation
 * check answers false, and getTargetScope returns the scope it receives.
 */
package fr.m6.m6replay.deeplink;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DeepLinkResourcesV4__Factory implements Factory<DeepLinkResourcesV4> {
  @Override public DeepLinkResourcesV4 createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(Context.class);
    DeepLinkResourcesV4 deepLinkResourcesV4 = new DeepLinkResourcesV4((Context) param1);
    return deepLinkResourcesV4;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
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
