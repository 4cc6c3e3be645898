/*
 * Creates an InAppBillingPurchaseHandler for Toothpick around the InAppBillingFactory resolved
 * from the requesting scope. It reports no scope, singleton or releasable annotation, so the
 * handler is not bound to any scope.
 */
package fr.m6.m6replay.feature.freemium.presentation.view;

import fr.m6.m6replay.inappbilling.InAppBillingFactory;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class InAppBillingPurchaseHandler__Factory implements Factory<InAppBillingPurchaseHandler> {

  @Override
  public InAppBillingPurchaseHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the InAppBillingFactory cannot be resolved in the scope, getInstance throws and no
    // handler is created.
    InAppBillingPurchaseHandler inAppBillingPurchaseHandler =
        new InAppBillingPurchaseHandler(
            (InAppBillingFactory) targetScope.getInstance(InAppBillingFactory.class));
    return inAppBillingPurchaseHandler;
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
