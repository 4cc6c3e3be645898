/*
 * Creates GetFieldsForScreenUseCase by resolving its single dependency, GetAllFieldsUseCase, from
 * the scope that asks for it. Every annotation flag returns false, and the target scope is the
 * caller's own.
 */
package fr.m6.m6replay.feature.fields.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetFieldsForScreenUseCase__Factory implements Factory<GetFieldsForScreenUseCase> {
  @Override
  public GetFieldsForScreenUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving this triggers GetAllFieldsUseCase's own dependency chain, the fields source and
    // both validators.
    GetAllFieldsUseCase params = targetScope.getInstance(GetAllFieldsUseCase.class);
    return new GetFieldsForScreenUseCase(params);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
