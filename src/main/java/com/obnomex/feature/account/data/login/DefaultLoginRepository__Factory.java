/*
 * Creates DefaultLoginRepository for Toothpick: it resolves an AccountApi, a SaveFieldsUseCase and
 * a ThrowableMapper from the requesting scope, in that order, and passes them to a new repository
 * on every call. The mapper is fetched like any other dependency, so it can be built by
 * ThrowableMapper__Factory with its own Context and ErrorTranslator lookups.
 */
package com.obnomex.feature.account.data.login;

import com.obnomex.feature.account.data.common.mapper.ThrowableMapper;
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase;

import toothpick.Factory;
import toothpick.Scope;

import gigya.AccountApi;

public final class DefaultLoginRepository__Factory implements Factory<DefaultLoginRepository> {
  @Override
  public DefaultLoginRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountApi parameter0 = targetScope.getInstance(AccountApi.class);
    SaveFieldsUseCase parameter1 = targetScope.getInstance(SaveFieldsUseCase.class);
    ThrowableMapper parameter2 = targetScope.getInstance(ThrowableMapper.class);
    // The three arguments are positional and must keep the constructor's order.
    return new DefaultLoginRepository(parameter0, parameter1, parameter2);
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

  /**
   * No scope annotation is reported, which fits getTargetScope just returning the caller's scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
