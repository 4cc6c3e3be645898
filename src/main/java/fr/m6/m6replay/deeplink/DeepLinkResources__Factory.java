/*
 * Builds a DeepLinkResources for the Toothpick injector from a Context looked up in the given
 * scope. Each createInstance call constructs a new object. Every annotation check answers false,
 * and getTargetScope returns the caller's scope unchanged.
 */
package fr.m6.m6replay.deeplink;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DeepLinkResources__Factory implements Factory<DeepLinkResources> {
  @Override public DeepLinkResources createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(Context.class);
    DeepLinkResources deepLinkResources = new DeepLinkResources((Context) param1);
    return deepLinkResources;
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
