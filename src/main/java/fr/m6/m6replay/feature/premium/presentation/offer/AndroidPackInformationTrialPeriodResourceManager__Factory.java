/*
 * Builds AndroidPackInformationTrialPeriodResourceManager objects for the Toothpick container:
 * createInstance resolves an Android Context from the scope that getTargetScope returns and passes
 * it to the constructor. The boolean methods tell Toothpick the class has no scope, singleton or
 * releasable marking.
 */
package fr.m6.m6replay.feature.premium.presentation.offer;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidPackInformationTrialPeriodResourceManager__Factory implements Factory<AndroidPackInformationTrialPeriodResourceManager> {
  @Override
  public AndroidPackInformationTrialPeriodResourceManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup goes through the chain of the passed scope, because getTargetScope returns it
    // unchanged.
    Context context = targetScope.getInstance(Context.class);
    return new AndroidPackInformationTrialPeriodResourceManager(context);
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
