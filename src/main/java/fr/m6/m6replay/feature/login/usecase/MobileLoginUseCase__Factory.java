/*
 * Produces MobileLoginUseCase for Toothpick by fetching an AccountRepository from the requesting
 * scope and passing it to the constructor. The false flags mean each request gets a new instance,
 * with no singleton caching.
 */
package fr.m6.m6replay.feature.login.usecase;

import account2.AccountRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MobileLoginUseCase__Factory implements Factory<MobileLoginUseCase> {
  @Override
  public MobileLoginUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    account2.AccountRepository accountRepository = targetScope.getInstance(account2.AccountRepository.class);
    return new fr.m6.m6replay.feature.login.usecase.MobileLoginUseCase(accountRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false tells Toothpick not to keep one shared instance, so each injection point
   * receives its own MobileLoginUseCase.
   */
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
