/*
 * Factory that Toothpick uses to create UpdateProfileDataUseCase objects; each call of
 * createInstance performs two lookups in the requesting scope and constructs a fresh use case,
 * with nothing cached between calls.
 */
package com.obnomex.feature.account.data.common.repository;

import toothpick.Factory;
import toothpick.Scope;

import gigya.AccountApi;

import config.Config;

/**
 * Builds UpdateProfileDataUseCase from the AccountApi and Config looked up in the given
 * scope.
 */
public final class UpdateProfileDataUseCase__Factory implements Factory<UpdateProfileDataUseCase> {
  @Override
  public UpdateProfileDataUseCase createInstance(Scope scope) {
    // Because getTargetScope returns the given scope, the AccountApi and Config come from the
    // scope that requested the use case.
    Scope targetScope = getTargetScope(scope);
    AccountApi parameter0 = targetScope.getInstance(AccountApi.class);
    Config parameter1 = targetScope.getInstance(Config.class);
    // The arguments keep the constructor's order: AccountApi, then Config.
    return new UpdateProfileDataUseCase(parameter0, parameter1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five annotation checks all return false, so Toothpick applies no scope, singleton or
   * releasable handling to this type.
   */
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
