/*
 * Builds SubmitFormValuesUseCase instances for dependency injection: createInstance resolves the
 * single dependency and calls the constructor, while the five flag methods and getTargetScope tell
 * Toothpick how to cache and place the result.
 */
package com.obnomex.feature.form.domain.usecase;

import formrepository.SubmitFormValuesRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for SubmitFormValuesUseCase. Each call builds a new use case around the
 * SubmitFormValuesRepository found in the requesting scope.
 */
public final class SubmitFormValuesUseCase__Factory implements Factory<SubmitFormValuesUseCase> {
  @Override
  public SubmitFormValuesUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the repository is looked up in the scope
    // that asked for the use case and, as Toothpick does, in that scope's parents.
    Scope targetScope = getTargetScope(scope);
    SubmitFormValuesRepository param0 = targetScope.getInstance(SubmitFormValuesRepository.class);
    return new SubmitFormValuesUseCase(param0);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Because hasScopeAnnotation is false, the use case needs no particular scope, and the
    // caller's scope is used as is.
    return scope;
  }
}
