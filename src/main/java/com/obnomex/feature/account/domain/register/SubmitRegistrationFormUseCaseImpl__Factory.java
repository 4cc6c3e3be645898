/*
 * Builds a SubmitRegistrationFormUseCaseImpl by resolving a RegistrationFormRepository, a
 * RegistrationFieldsValidator and a TaggingPlan from the scope it is given. Every annotation check
 * answers false and getTargetScope returns its argument unchanged, so nothing pins the use case to
 * a scope or marks it for reuse.
 */
package com.obnomex.feature.account.domain.register;

import fr.m6.m6replay.analytics.TaggingPlan;

import toothpick.Factory;
import toothpick.Scope;

import registrationvalidation.RegistrationFieldsValidator;

import com.obnomex.feature.authentication.data.register.RegistrationFormRepository;

public final class SubmitRegistrationFormUseCaseImpl__Factory implements Factory<SubmitRegistrationFormUseCaseImpl> {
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
  public SubmitRegistrationFormUseCaseImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The three lookups follow constructor parameter order; an exception from any of them means
    // the later ones never run.
    return new SubmitRegistrationFormUseCaseImpl(
        targetScope.getInstance(RegistrationFormRepository.class),
        targetScope.getInstance(RegistrationFieldsValidator.class),
        targetScope.getInstance(TaggingPlan.class)
    );
  }
}
