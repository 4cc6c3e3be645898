/*
 * Toothpick factory that builds the SharedPreferences orphan purchase storage from the Context
 * bound in the requesting scope.
 */
package fr.m6.m6replay.feature.premium.data.subscription.disk;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SharedPreferencesRaldaViaOrphanPurchaseStorage__Factory implements Factory<SharedPreferencesRaldaViaOrphanPurchaseStorage> {
  @Override
  public SharedPreferencesRaldaViaOrphanPurchaseStorage createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context params = targetScope.getInstance(Context.class);
    // Unscoped, so every injection gets a new storage object. The static attempt counter is still
    // shared between them.
    return new SharedPreferencesRaldaViaOrphanPurchaseStorage(params);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope itself is the target, so the Context comes from whichever scope asks,
    // or its parents.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Every annotation flag here is false, so Toothpick neither keeps the storage as a singleton
    // in a scope nor handles its release.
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
