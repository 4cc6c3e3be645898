/*
 * Builds a RaldaViaPurchaseHandler for Toothpick by taking one BillingPurchaser from the scope it
 * is given and passing it to the handler's constructor. The factory keeps no state. Every
 * annotation query answers false, and createInstance constructs a new handler on each call.
 */
package fr.m6.m6replay.feature.premium.presentation;

import billing.BillingPurchaser;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class RaldaViaPurchaseHandler__Factory implements Factory<RaldaViaPurchaseHandler> {
    @Override
    public RaldaViaPurchaseHandler createInstance(Scope scope) {
        // getTargetScope returns its argument, so the purchaser comes from the same scope the
        // caller passed in.
        Scope targetScope = getTargetScope(scope);
        BillingPurchaser raldaViaPurchaser = targetScope.getInstance(BillingPurchaser.class);
        return new RaldaViaPurchaseHandler(
                raldaViaPurchaser
        );
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
