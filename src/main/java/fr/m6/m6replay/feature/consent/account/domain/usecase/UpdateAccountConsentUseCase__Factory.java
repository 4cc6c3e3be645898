/*
 * Builds UpdateAccountConsentUseCase for Toothpick from the same AccountConsentServer and
 * ConsentManagerProducer types that GetAccountConsentUseCase uses, but without a filter use case.
 * Both are looked up in the requesting scope, server first. With all flags false, each call
 * returns a fresh, unscoped instance.
 */
package fr.m6.m6replay.feature.consent.account.domain.usecase;

import fr.m6.m6replay.feature.gdpr.manager.ConsentManagerProducer;

import consentserver.AccountConsentServer;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateAccountConsentUseCase__Factory implements Factory<UpdateAccountConsentUseCase> {
  @Override
  public UpdateAccountConsentUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whether the server and producer are shared with GetAccountConsentUseCase depends on how the
    // scope binds them; this factory only asks for them.
    AccountConsentServer param0 = targetScope.getInstance(AccountConsentServer.class);
    ConsentManagerProducer param1 = targetScope.getInstance(ConsentManagerProducer.class);
    return new UpdateAccountConsentUseCase(param0, param1);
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
