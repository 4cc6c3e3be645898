/*
 * Builds a GetFutureUserSubscriptionsUseCase for Toothpick from two bindings in the caller's
 * scope, the PremiumProvider and the PremiumAuthenticationStrategy, passed to its constructor in
 * that order. The factory keeps no state of its own, so one factory can serve any number of
 * scopes, and each call returns a new use case.
 */
package fr.m6.m6replay.feature.premium.domain.usecase;

import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy;
import fr.m6.m6replay.feature.premium.PremiumProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class GetFutureUserSubscriptionsUseCase__Factory implements Factory<GetFutureUserSubscriptionsUseCase> {
  @Override
  public GetFutureUserSubscriptionsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PremiumProvider premiumProvider = getTargetScope(targetScope).getInstance(PremiumProvider.class);
    // Resolved after the provider; if this lookup throws, no use case is built even though the
    // provider lookup has already run.
    PremiumAuthenticationStrategy premiumAuthenticationStrategy = getTargetScope(targetScope).getInstance(PremiumAuthenticationStrategy.class);
    return new GetFutureUserSubscriptionsUseCase(premiumProvider
        , premiumAuthenticationStrategy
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
