/*
 * Creates a new FindNavigationEntry per Toothpick request, handing it the GetNavigationUseCase
 * found in the requesting scope. Nothing is cached, since every flag reports no annotation, and
 * because getTargetScope keeps the caller's scope, the navigation use case it receives depends on
 * that scope's bindings.
 */
package fr.m6.m6replay.feature.layout.domain;

import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class FindNavigationEntry__Factory implements Factory<FindNavigationEntry> {
  @Override public FindNavigationEntry createInstance(Scope scope) {
    FindNavigationEntry findNavigationEntry;
    Scope targetScope = getTargetScope(scope);
    GetNavigationUseCase getNavigationUseCase = targetScope.getInstance(GetNavigationUseCase.class);
    findNavigationEntry =
        new FindNavigationEntry(getNavigationUseCase
        );
    return findNavigationEntry;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
