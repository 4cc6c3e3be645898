/*
 * Toothpick factory for DefaultProfileFieldsRepository: createInstance resolves four collaborators
 * from the requesting scope, an account API, a Config, a ProfileFactory and a tagging plan, and
 * passes them positionally to a new repository. ProfileFactory is itself requested from the scope,
 * which can serve it through ProfileFactory__Factory and its own lookups.
 */
package com.obnomex.feature.account.data.common.repository;

import com.obnomex.feature.account.data.common.ProfileFactory;

import analytics.ProfileFieldsTaggingPlan;

import toothpick.Factory;
import toothpick.Scope;

import gigya.AccountApi;

import config.Config;

public final class DefaultProfileFieldsRepository__Factory implements Factory<DefaultProfileFieldsRepository> {
  @Override
  public DefaultProfileFieldsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountApi parameter0 = targetScope.getInstance(AccountApi.class);
    Config parameter1 = targetScope.getInstance(Config.class);
    ProfileFactory parameter2 = targetScope.getInstance(ProfileFactory.class);
    ProfileFieldsTaggingPlan parameter3 = targetScope.getInstance(ProfileFieldsTaggingPlan.class);
    // Arguments go in lookup order, which must stay aligned with the constructor's parameter
    // order.
    return new DefaultProfileFieldsRepository(parameter0, parameter1, parameter2, parameter3);
  }

  /**
   * Returning the given scope keeps all four lookups in the requester's scope.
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
