/*
 * Registers with Toothpick how to construct ProfileFactory: each createInstance call resolves two
 * dependencies from the scope it is handed and passes them to a new ProfileFactory, so this
 * factory keeps no instance between calls.
 */
package com.obnomex.feature.account.data.common;

import app.timing.ClockRepository;

import toothpick.Factory;
import toothpick.Scope;

import gigya.AccountApi;

/**
 * Builds ProfileFactory for Toothpick from the AccountApi and ClockRepository that the requesting
 * scope resolves.
 */
public final class ProfileFactory__Factory implements Factory<ProfileFactory> {
  @Override
  public ProfileFactory createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups run in the scope that asked
    // for the instance, not in a parent or annotated scope.
    Scope targetScope = getTargetScope(scope);
    AccountApi parameter0 = targetScope.getInstance(AccountApi.class);
    ClockRepository parameter1 = targetScope.getInstance(ClockRepository.class);
    return new ProfileFactory(parameter0, parameter1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags report false, matching a class with no scope, singleton or releasable
   * annotation on it or its providers.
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
