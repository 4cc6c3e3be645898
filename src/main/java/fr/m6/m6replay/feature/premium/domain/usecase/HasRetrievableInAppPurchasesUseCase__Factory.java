/*
 * Toothpick factory that builds a HasRetrievableInAppPurchasesUseCase by taking an
 * InAppBillingFactory from the given scope and passing it to the constructor. Every annotation
 * flag returns false, so no instance is cached or released by scope.
 */
package fr.m6.m6replay.feature.premium.domain.usecase;

import fr.m6.m6replay.inappbilling.InAppBillingFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class HasRetrievableInAppPurchasesUseCase__Factory implements Factory<HasRetrievableInAppPurchasesUseCase> {
  @Override
  public HasRetrievableInAppPurchasesUseCase createInstance(Scope scope) {
    // The target scope is the passed scope itself, so the dependency comes from the caller's scope
    // or its parents.
    Scope targetScope = getTargetScope(scope);
    fr.m6.m6replay.inappbilling.InAppBillingFactory inAppBillingFactory = targetScope.getInstance(fr.m6.m6replay.inappbilling.InAppBillingFactory.class);
    return new HasRetrievableInAppPurchasesUseCase(inAppBillingFactory);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // With all of these false, each createInstance call builds a new instance.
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
