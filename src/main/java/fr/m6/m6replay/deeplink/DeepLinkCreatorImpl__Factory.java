/*
 * Builds a DeepLinkCreatorImpl for the Toothpick injector from two dependencies looked up in the
 * given scope and passed to its constructor in this order: DeepLinkResources, then DeepLinkConfig.
 * Each createInstance call constructs a new object. Every annotation check answers false, and
 * lookups use the caller's scope unchanged.
 */
package fr.m6.m6replay.deeplink;

import fr.m6.m6replay.deeplink.model.DeepLinkConfig;

import toothpick.Factory;
import toothpick.Scope;

public final class DeepLinkCreatorImpl__Factory implements Factory<DeepLinkCreatorImpl> {
  @Override public DeepLinkCreatorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up by the DeepLinkResources key, so whatever the scope binds to that type is used,
    // not a particular subclass.
    Object param1 = targetScope.getInstance(DeepLinkResources.class);
    Object param2 = targetScope.getInstance(DeepLinkConfig.class);
    DeepLinkCreatorImpl deepLinkCreatorImpl = new DeepLinkCreatorImpl((DeepLinkResources) param1, (DeepLinkConfig) param2);
    return deepLinkCreatorImpl;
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
