/*
 * Toothpick factory that builds a PayWallNavigationViewModel by taking its PremiumProvider and
 * ContentAccessChangeUseCase from the scope it is given. Because getTargetScope returns that scope
 * unchanged and every annotation flag reports false, the view model is bound to no particular
 * scope and is not kept as a singleton.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel;

import fr.m6.m6replay.feature.premium.PremiumProvider;
import fr.m6.m6replay.feature.premium.domain.usecase.ContentAccessChangeUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class PayWallNavigationViewModel__Factory implements Factory<PayWallNavigationViewModel> {
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public PayWallNavigationViewModel createInstance(Scope scope) {
    // Dependencies come from the caller's scope, since getTargetScope returns it as is.
    Scope targetScope = getTargetScope(scope);
    PremiumProvider premiumProvider = targetScope.getInstance(PremiumProvider.class);
    ContentAccessChangeUseCase contentAccessChangeUseCase = targetScope.getInstance(ContentAccessChangeUseCase.class);
    return new PayWallNavigationViewModel(premiumProvider, contentAccessChangeUseCase);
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
