/*
 * Creates the LayoutSearchServer for Toothpick, taking its HTTP client, Config and
 * NavigationContextSupplier from the root scope instead of the scope it is asked from. Because of
 * this, every caller gets dependencies from the same root scope.
 */
package fr.m6.m6replay.feature.search.api.layout;

import config.Config;
import navigation.NavigationContextSupplier;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class LayoutSearchServer__Factory implements Factory<LayoutSearchServer> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope passed in is ignored. createInstance resolves from the root, so a child scope's
    // own bindings never reach this object.
    return scope.getRootScope();

  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public LayoutSearchServer createInstance(Scope scope) {
    // All three lookups use the one target scope. The casts expect Toothpick to return instances
    // of the requested classes.
    Scope targetScope = getTargetScope(scope);
    Object object0 = targetScope.getInstance(OkHttpClient.class);
    Object object1 = targetScope.getInstance(Config.class);
    Object object2 = targetScope.getInstance(NavigationContextSupplier.class);
    return new LayoutSearchServer((OkHttpClient) object0, (Config) object1, (NavigationContextSupplier) object2);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Goes with the true scope flag above, so Toothpick is told the type is both scoped and a
    // singleton.
    return true;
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
