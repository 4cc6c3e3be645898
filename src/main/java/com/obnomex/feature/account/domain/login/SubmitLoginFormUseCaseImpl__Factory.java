/*
 * Builds a SubmitLoginFormUseCaseImpl from the requesting scope's LoginFormRepository and
 * TaggingPlan. No scope, singleton or releasable flag is set, so nothing in this factory marks the
 * use case for reuse.
 */
package com.obnomex.feature.account.domain.login;

import fr.m6.m6replay.analytics.TaggingPlan;

import toothpick.Factory;
import toothpick.Scope;

import com.obnomex.feature.authentication.data.login.LoginFormRepository;

public final class SubmitLoginFormUseCaseImpl__Factory implements Factory<SubmitLoginFormUseCaseImpl> {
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
  public SubmitLoginFormUseCaseImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so both dependencies come from the same scope that was
    // passed to createInstance.
    Scope targetScope = getTargetScope(scope);
    return new SubmitLoginFormUseCaseImpl(
        targetScope.getInstance(LoginFormRepository.class),
        targetScope.getInstance(TaggingPlan.class)
    );
  }
}
