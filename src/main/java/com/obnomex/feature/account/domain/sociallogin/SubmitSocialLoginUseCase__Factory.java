/*
 * Supplies SubmitSocialLoginUseCase instances by resolving a SocialLoginRepository and a
 * FormFieldsSource from the requesting scope. The class has no scope, singleton or releasable flag
 * set.
 */
package com.obnomex.feature.account.domain.sociallogin;

import formfields.FormFieldsSource;

import toothpick.Factory;
import toothpick.Scope;

import sociallogin.SocialLoginRepository;

public final class SubmitSocialLoginUseCase__Factory implements Factory<SubmitSocialLoginUseCase> {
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
  public SubmitSocialLoginUseCase createInstance(Scope scope) {
    // Because getTargetScope returns the scope it receives, dependencies resolve in the caller's
    // scope. That scope must be able to provide both types for createInstance to succeed.
    Scope targetScope = getTargetScope(scope);
    return new SubmitSocialLoginUseCase(
        targetScope.getInstance(SocialLoginRepository.class),
        targetScope.getInstance(FormFieldsSource.class)
    );
  }
}
