/*
 * Produces GetAccountConsentUseCase for Toothpick from an AccountConsentServer, a
 * FilterAccountConsentUseCase and a ConsentManagerProducer, fetched from the requesting scope in
 * constructor order. No flag is set, so every request yields a new use case built in the caller's
 * scope.
 */
package fr.m6.m6replay.feature.consent.account.domain.usecase;

import fr.m6.m6replay.feature.gdpr.manager.ConsentManagerProducer;

import consentserver.AccountConsentServer;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAccountConsentUseCase__Factory implements Factory<GetAccountConsentUseCase> {
  @Override
  public GetAccountConsentUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountConsentServer param0 = targetScope.getInstance(AccountConsentServer.class);
    // FilterAccountConsentUseCase lives in this same package, which is why it has no import; it is
    // resolved like the other dependencies.
    FilterAccountConsentUseCase param1 = targetScope.getInstance(FilterAccountConsentUseCase.class);
    ConsentManagerProducer param2 = targetScope.getInstance(ConsentManagerProducer.class);
    return new GetAccountConsentUseCase(param0, param1, param2);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
