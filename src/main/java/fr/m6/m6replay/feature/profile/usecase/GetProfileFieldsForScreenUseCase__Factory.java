/*
 * Toothpick factory for GetProfileFieldsForScreenUseCase, whose only dependency,
 * GetFieldsForScreenUseCase, is looked up in the scope that asks.
 */
package fr.m6.m6replay.feature.profile.usecase;

import fr.m6.m6replay.feature.fields.usecase.GetFieldsForScreenUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetProfileFieldsForScreenUseCase__Factory implements Factory<GetProfileFieldsForScreenUseCase> {
  @Override
  public GetProfileFieldsForScreenUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetFieldsForScreenUseCase params = targetScope.getInstance(GetFieldsForScreenUseCase.class);
    // Each call builds a new use case from the requesting scope. Nothing is kept between calls.
    return new GetProfileFieldsForScreenUseCase(params);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means the dependency resolves from the caller's scope and its
    // parents, not a fixed one.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // These five flags are all false, so Toothpick applies no singleton, scope or release handling
    // to the use case.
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
