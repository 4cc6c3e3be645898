/*
 * Supplies GetFieldsSourceUseCase with an Android Context taken from the requesting scope. No
 * other dependency is needed. All annotation queries answer false.
 */
package fr.m6.m6replay.feature.fields.usecase;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class GetFieldsSourceUseCase__Factory implements Factory<GetFieldsSourceUseCase> {
  @Override
  public GetFieldsSourceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A Context binding must exist in this scope or an ancestor, or the lookup fails before the
    // constructor runs.
    Context params = targetScope.getInstance(Context.class);
    return new GetFieldsSourceUseCase(params);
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
