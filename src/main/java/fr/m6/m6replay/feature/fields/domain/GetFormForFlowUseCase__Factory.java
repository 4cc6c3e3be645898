/*
 * Toothpick factory that builds a new GetFormForFlowUseCase on every request, taking its single
 * FormRepository dependency from the scope it is asked in. Every annotation flag returns false, so
 * the container neither caches nor releases the result.
 */
package fr.m6.m6replay.feature.fields.domain;

import app.consent2.FormRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetFormForFlowUseCase__Factory implements Factory<GetFormForFlowUseCase> {


  @Override
  public GetFormForFlowUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetFormForFlowUseCase getFormForFlowUseCase;
    // The repository is resolved from targetScope, which getTargetScope returns unchanged, so the
    // lookup starts in the caller's own scope.
    FormRepository formRepository = targetScope.getInstance(FormRepository.class);
    getFormForFlowUseCase =
        new GetFormForFlowUseCase(formRepository
        );
    return getFormForFlowUseCase;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
