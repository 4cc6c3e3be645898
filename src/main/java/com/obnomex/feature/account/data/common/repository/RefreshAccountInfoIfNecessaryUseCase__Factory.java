package com.obnomex.feature.account.data.common.repository;

import toothpick.Factory;
import toothpick.Scope;

import app.timing.ClockRepository;

import gigya.AccountApi;

import config.Config;

/**
 * Provides RefreshAccountInfoIfNecessaryUseCase with the Config, AccountApi and
 * ClockRepository from the requesting scope.
 */
public final class RefreshAccountInfoIfNecessaryUseCase__Factory implements Factory<RefreshAccountInfoIfNecessaryUseCase> {
  @Override
  public RefreshAccountInfoIfNecessaryUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Config parameter0 = targetScope.getInstance(Config.class);
    AccountApi parameter1 = targetScope.getInstance(AccountApi.class);
    ClockRepository parameter2 = targetScope.getInstance(ClockRepository.class);
    // Config comes first here, unlike the sibling factories that start with AccountApi.
    // The order must follow this constructor.
    return new RefreshAccountInfoIfNecessaryUseCase(parameter0, parameter1, parameter2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  /**
   * This is false, so every injection creates a new use case.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
