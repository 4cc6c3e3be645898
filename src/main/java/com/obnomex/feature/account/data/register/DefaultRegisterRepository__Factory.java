/*
 * Tells Toothpick how to build DefaultRegisterRepository, the largest constructor among these
 * factories: seven dependencies are looked up one by one in the requesting scope and passed
 * positionally to a new repository. ProfileFactory and ThrowableMapper have factories of their
 * own, so resolving this repository can also trigger their lookups of AccountApi, ClockRepository,
 * Context and ErrorTranslator, unless the scope binds those types directly.
 */
package com.obnomex.feature.account.data.register;

import com.obnomex.feature.account.data.common.ProfileFactory;
import com.obnomex.feature.account.data.common.mapper.ThrowableMapper;
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase;

import analytics.ProfileFieldsTaggingPlan;

import platform.RegistrationSourceProvider;

import toothpick.Factory;
import toothpick.Scope;

import gigya.AccountApi;

import config.Config;

public final class DefaultRegisterRepository__Factory implements Factory<DefaultRegisterRepository> {
  @Override
  public DefaultRegisterRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each getInstance call resolves independently; AccountApi is also a dependency of
    // ProfileFactory, and whether both receive one shared object depends only on the scope's
    // binding.
    AccountApi parameter0 = targetScope.getInstance(AccountApi.class);
    Config parameter1 = targetScope.getInstance(Config.class);
    SaveFieldsUseCase parameter2 = targetScope.getInstance(SaveFieldsUseCase.class);
    RegistrationSourceProvider parameter3 = targetScope.getInstance(RegistrationSourceProvider.class);
    ProfileFactory parameter4 = targetScope.getInstance(ProfileFactory.class);
    ProfileFieldsTaggingPlan parameter5 = targetScope.getInstance(ProfileFieldsTaggingPlan.class);
    ThrowableMapper parameter6 = targetScope.getInstance(ThrowableMapper.class);
    // The order must match the constructor: api, service, save use case, registration source, profile
    // factory, fields source, mapper.
    return new DefaultRegisterRepository(parameter0, parameter1, parameter2, parameter3, parameter4, parameter5, parameter6);
  }

  /**
   * All annotation flags below are false, so the repository is unscoped and each createInstance
   * call yields a separate object.
   */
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
