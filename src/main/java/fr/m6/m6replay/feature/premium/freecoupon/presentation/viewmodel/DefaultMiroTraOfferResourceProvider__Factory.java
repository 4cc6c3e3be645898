/*
 * Toothpick factory that builds a new DefaultMiroTraOfferResourceProvider per call from the
 * Context bound in the requesting scope.
 */
package fr.m6.m6replay.feature.premium.freecoupon.presentation.viewmodel;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultMiroTraOfferResourceProvider__Factory implements Factory<DefaultMiroTraOfferResourceProvider> {
  @Override
  public DefaultMiroTraOfferResourceProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so the Context comes from the caller's scope; which
    // Context that is depends on that scope's bindings.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new DefaultMiroTraOfferResourceProvider(context);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No instance is cached between calls.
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
