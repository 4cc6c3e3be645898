/*
 * Produces OffersConfigsProvider from an Android Context found in the requesting scope. The
 * constructor takes only that Context. Each annotation flag is false.
 */
package fr.m6.m6replay.feature.premium.data.api;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class OffersConfigsProvider__Factory implements Factory<OffersConfigsProvider> {
  @Override
  public OffersConfigsProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context params = targetScope.getInstance(Context.class);
    // Each call builds a new provider around whatever Context the scope yields.
    return new OffersConfigsProvider(params);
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
