/*
 * Assembles LegacyGetSubscriptionFlowExtraUseCase from four collaborators resolved out of the
 * requesting scope. They are media lookup by id, program lookup by id, premium offers retrieval
 * and a deep-link creator. Every annotation flag returns false, and resolution uses the caller's
 * scope unchanged.
 */
package fr.m6.m6replay.feature.premium.domain.usecase;

import fr.m6.m6replay.receiver.DeepLinkCreator;

import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase;
import fr.m6.m6replay.provider.replay.usecase.GetProgramFromIdUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class LegacyGetSubscriptionFlowExtraUseCase__Factory implements Factory<LegacyGetSubscriptionFlowExtraUseCase> {
  @Override
  public LegacyGetSubscriptionFlowExtraUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The four lookups run in sequence. If any binding is missing, resolution stops there and the
    // constructor is never reached.
    GetMediaFromIdUseCase params = targetScope.getInstance(GetMediaFromIdUseCase.class);
    GetProgramFromIdUseCase params1 = targetScope.getInstance(GetProgramFromIdUseCase.class);
    GetPremiumOffersUseCase params2 = targetScope.getInstance(GetPremiumOffersUseCase.class);
    DeepLinkCreator params3 = targetScope.getInstance(DeepLinkCreator.class);
    // The argument order must match the constructor's parameters: media, program, offers, then
    // deep-link creator.
    return new LegacyGetSubscriptionFlowExtraUseCase(params, params1, params2, params3);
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
