/*
 * Creates a DefaultSocialLoginRepository for the Toothpick injector by fetching its seven
 * collaborators from the scope it is asked from and passing them to the constructor. All flag
 * methods return false, so the repository is not bound to a scope, not marked as a singleton and
 * not marked releasable.
 */
package com.obnomex.feature.account.data.sociallogin;

import android.content.Context;

import com.obnomex.feature.account.data.common.ProfileFactory;
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase;

import analytics.ProfileFieldsTaggingPlan;

import platform.RegistrationSourceProvider;

import toothpick.Factory;
import toothpick.Scope;

import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase;

import gigya.AccountApi;

public final class DefaultSocialLoginRepository__Factory implements Factory<DefaultSocialLoginRepository> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public DefaultSocialLoginRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run left to right in constructor parameter order, so any reordering must still match
    // the constructor; if one lookup throws, the later ones are skipped and no repository is
    // built.
    return new DefaultSocialLoginRepository(
        targetScope.getInstance(Context.class),
        targetScope.getInstance(AccountApi.class),
        targetScope.getInstance(RegistrationSourceProvider.class),
        targetScope.getInstance(ProfileFactory.class),
        targetScope.getInstance(SaveFieldsUseCase.class),
        targetScope.getInstance(GetAccountNextStepUseCase.class),
        targetScope.getInstance(ProfileFieldsTaggingPlan.class)
    );
  }
}
