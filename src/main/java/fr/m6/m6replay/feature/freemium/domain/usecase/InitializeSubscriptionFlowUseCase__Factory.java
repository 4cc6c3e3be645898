/*
 * Creates an InitializeSubscriptionFlowUseCase for Toothpick from five collaborators resolved in
 * the requesting scope: media lookup by id, program lookup by id, orphan purchase lookup, the
 * PremiumProvider and the CommonDeepLinkCreator. The returned instance is not tied to the scope,
 * because every annotation flag method answers false and getTargetScope simply echoes its
 * argument.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase;

import fr.m6.m6replay.deeplink.CommonDeepLinkCreator;
import fr.m6.m6replay.feature.premium.PremiumProvider;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase;
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase;
import fr.m6.m6replay.provider.replay.usecase.GetProgramFromIdUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class InitializeSubscriptionFlowUseCase__Factory implements Factory<InitializeSubscriptionFlowUseCase> {

  @Override
  public InitializeSubscriptionFlowUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The arguments are fetched in constructor order. Any type that cannot be resolved makes
    // getInstance throw, so no use case is constructed in that case.
    InitializeSubscriptionFlowUseCase initializeSubscriptionFlowUseCase =
        new InitializeSubscriptionFlowUseCase(
            (GetMediaFromIdUseCase) targetScope.getInstance(GetMediaFromIdUseCase.class),
            (GetProgramFromIdUseCase) targetScope.getInstance(GetProgramFromIdUseCase.class),
            (GetOrphanPurchaseUseCase) targetScope.getInstance(GetOrphanPurchaseUseCase.class),
            (PremiumProvider) targetScope.getInstance(PremiumProvider.class),
            (CommonDeepLinkCreator) targetScope.getInstance(CommonDeepLinkCreator.class));
    return initializeSubscriptionFlowUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Echoing the argument keeps every lookup in the scope that asked for the use case.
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
