/*
 * Builds a GetAvailableOffersUseCase for Toothpick from four collaborators taken from the
 * requesting scope: the subscribable-offers use case, the incremental-offers check, the upgrade
 * proration computation and the PremiumProvider. getTargetScope passes the scope through
 * unchanged. All five flag methods return false, so the use case is not bound as scoped, singleton
 * or releasable.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase;

import fr.m6.m6replay.feature.premium.PremiumProvider;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase;
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase;
import fr.m6.m6replay.feature.premium.domain.usecase.HasIncrementalOffersUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetAvailableOffersUseCase__Factory implements Factory<GetAvailableOffersUseCase> {

  @Override
  public GetAvailableOffersUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each lookup runs in argument order, which matches the constructor's parameters. A type that
    // cannot be resolved makes getInstance throw before the constructor is reached.
    GetAvailableOffersUseCase getAvailableOffersUseCase =
        new GetAvailableOffersUseCase(
            (GetSubscribableOffersUseCase) targetScope.getInstance(GetSubscribableOffersUseCase.class),
            (HasIncrementalOffersUseCase) targetScope.getInstance(HasIncrementalOffersUseCase.class),
            (ComputeUpgradeProrationModeUseCase) targetScope.getInstance(ComputeUpgradeProrationModeUseCase.class),
            (PremiumProvider) targetScope.getInstance(PremiumProvider.class));
    return getAvailableOffersUseCase;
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
