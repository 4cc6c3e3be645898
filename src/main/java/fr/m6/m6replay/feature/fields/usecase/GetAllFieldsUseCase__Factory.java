/*
 * Builds a GetAllFieldsUseCase for Toothpick from three dependencies: a fields-source use case and
 * the default email and password validators. They are resolved from the requesting scope and
 * passed to the constructor in that order. Every annotation flag reports false.
 */
package fr.m6.m6replay.feature.fields.usecase;

import com.obnomex.feature.form.domain.validator.DefaultEmailValidator;
import com.obnomex.feature.form.domain.validator.DefaultPasswordValidator;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAllFieldsUseCase__Factory implements Factory<GetAllFieldsUseCase> {
  @Override
  public GetAllFieldsUseCase createInstance(Scope scope) {
    // getTargetScope hands back the incoming scope, so each getInstance call below resolves from
    // the caller's scope or, through Toothpick's lookup, its parents.
    Scope targetScope = getTargetScope(scope);
    GetFieldsSourceUseCase params = targetScope.getInstance(GetFieldsSourceUseCase.class);
    DefaultEmailValidator params1 = targetScope.getInstance(DefaultEmailValidator.class);
    DefaultPasswordValidator params2 = targetScope.getInstance(DefaultPasswordValidator.class);
    // The argument order must match the constructor's parameter order.
    return new GetAllFieldsUseCase(params, params1, params2);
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
