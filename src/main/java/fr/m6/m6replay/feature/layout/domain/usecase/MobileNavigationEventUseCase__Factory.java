/*
 * Creates a new MobileNavigationEventUseCase for Toothpick from two values held by the caller's
 * scope, an Android Context and a NavigationContextSupplier, passed to the constructor in that
 * order.
 */
package fr.m6.m6replay.feature.layout.domain.usecase;

import android.content.Context;

import navigation.NavigationContextSupplier;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MobileNavigationEventUseCase__Factory implements Factory<MobileNavigationEventUseCase> {
  @Override
  public MobileNavigationEventUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is whatever the scope binds to Context.class; this factory does not choose
    // between application and activity contexts.
    Context context = getTargetScope(targetScope).getInstance(Context.class);
    NavigationContextSupplier navigationContextSupplier = getTargetScope(targetScope).getInstance(NavigationContextSupplier.class);
    return new MobileNavigationEventUseCase(context
        , navigationContextSupplier
    );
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
    // Returning the argument keeps every lookup in the scope that asked for the instance.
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
