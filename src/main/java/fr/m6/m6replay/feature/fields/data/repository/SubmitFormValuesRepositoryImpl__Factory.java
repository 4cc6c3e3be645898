/*
 * Builds SubmitFormValuesRepositoryImpl for the Toothpick injector. createInstance resolves its
 * single SaveFieldsUseCase dependency from the scope it is given and passes it to the constructor.
 * Every annotation flag returns false, so each request yields a new instance that is not tied to
 * any scope.
 */
package fr.m6.m6replay.feature.fields.data.repository;

import fr.m6.m6replay.feature.fields.usecase.SaveFieldsUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SubmitFormValuesRepositoryImpl__Factory implements Factory<SubmitFormValuesRepositoryImpl> {
  @Override
  public SubmitFormValuesRepositoryImpl createInstance(Scope scope) {
    // The scope comes from getTargetScope, which returns the caller's scope, so the
    // SaveFieldsUseCase is resolved wherever the repository was requested.
    Scope targetScope = getTargetScope(scope);
    fr.m6.m6replay.feature.fields.usecase.SaveFieldsUseCase saveFieldsUseCase = targetScope.getInstance(fr.m6.m6replay.feature.fields.usecase.SaveFieldsUseCase.class);
    return new fr.m6.m6replay.feature.fields.data.repository.SubmitFormValuesRepositoryImpl(saveFieldsUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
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
}
