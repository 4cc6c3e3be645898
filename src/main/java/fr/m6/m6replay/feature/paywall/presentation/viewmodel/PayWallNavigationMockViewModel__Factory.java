/*
 * Builds a PayWallNavigationMockViewModel for Toothpick from a single PremiumProvider. Every
 * annotation flag reports false, so no scoping, singleton or releasable marking is declared.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel;

import fr.m6.m6replay.feature.premium.PremiumProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PayWallNavigationMockViewModel__Factory implements Factory<PayWallNavigationMockViewModel> {
  @Override
  public PayWallNavigationMockViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The provider comes from the scope passed in, because getTargetScope returns it unchanged.
    PremiumProvider premiumProvider = targetScope.getInstance(PremiumProvider.class);
    return new PayWallNavigationMockViewModel(premiumProvider);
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
