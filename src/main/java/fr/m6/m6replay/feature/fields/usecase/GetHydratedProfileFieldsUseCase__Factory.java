/*
 * Creates GetHydratedProfileFieldsUseCase objects for Toothpick by looking up an AccountRepository
 * in the requesting scope and passing it to the constructor. Every annotation flag returns false,
 * so no instance is cached or bound to a scope, and each createInstance call makes a fresh one.
 */
package fr.m6.m6replay.feature.fields.usecase;

import account2.AccountRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetHydratedProfileFieldsUseCase__Factory implements Factory<GetHydratedProfileFieldsUseCase> {
  @Override
  public GetHydratedProfileFieldsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    account2.AccountRepository accountRepository = targetScope.getInstance(account2.AccountRepository.class);
    return new fr.m6.m6replay.feature.fields.usecase.GetHydratedProfileFieldsUseCase(accountRepository);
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
  public boolean hasScopeAnnotation() {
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
}
