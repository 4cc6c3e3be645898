/*
 * Creates UpdateProfileDataUseCase for Toothpick by resolving an AccountRepository and a
 * config.Config from the requesting scope and handing both to the constructor. No annotation flag
 * is set, so each request gets a new instance that is not bound to a scope.
 */
package fr.m6.m6replay.feature.fields.usecase;

import account2.AccountRepository;

import config.Config;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateProfileDataUseCase__Factory implements Factory<UpdateProfileDataUseCase> {
  @Override
  public UpdateProfileDataUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    account2.AccountRepository accountRepository = targetScope.getInstance(account2.AccountRepository.class);
    // The config.Config instance is held in a local named profileDataService and is passed as the
    // constructor's second argument.
    config.Config profileDataService = targetScope.getInstance(config.Config.class);
    return new fr.m6.m6replay.feature.fields.usecase.UpdateProfileDataUseCase(accountRepository, profileDataService);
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
