/*
 * Supplies AndroidSimplePeriodResourceManager instances to Toothpick by looking up a Context in
 * the requesting scope and handing it to the constructor. Every flag method returns false, so
 * Toothpick treats the binding as unscoped and does not keep it as a singleton or release it.
 */
package fr.m6.m6replay.feature.premium.presentation.offer;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidSimplePeriodResourceManager__Factory implements Factory<AndroidSimplePeriodResourceManager> {
  @Override
  public AndroidSimplePeriodResourceManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new AndroidSimplePeriodResourceManager(context);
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
  public boolean hasProvidesReleasableAnnotation() {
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
}
