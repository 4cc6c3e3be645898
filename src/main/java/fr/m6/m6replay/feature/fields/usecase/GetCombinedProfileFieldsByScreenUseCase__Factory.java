/*
 * Assembles GetCombinedProfileFieldsByScreenUseCase from three other field use cases resolved out
 * of the requesting scope. These are the per-screen field lookup, the profile-field updater and
 * the hydrated-profile-fields reader. No scope, singleton or releasable annotation is reported.
 */
package fr.m6.m6replay.feature.fields.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetCombinedProfileFieldsByScreenUseCase__Factory implements Factory<GetCombinedProfileFieldsByScreenUseCase> {
  @Override
  public GetCombinedProfileFieldsByScreenUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetFieldsForScreenUseCase params = targetScope.getInstance(GetFieldsForScreenUseCase.class);
    UpdateProfileFieldsUseCase params1 = targetScope.getInstance(UpdateProfileFieldsUseCase.class);
    GetHydratedProfileFieldsUseCase params2 = targetScope.getInstance(GetHydratedProfileFieldsUseCase.class);
    // Construction depends on GetFieldsForScreenUseCase being resolvable, which in turn needs
    // GetAllFieldsUseCase and its validators.
    return new GetCombinedProfileFieldsByScreenUseCase(params, params1, params2);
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
