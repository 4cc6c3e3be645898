/*
 * Creates a fresh DeepLinkToTargetRequestUseCase for Toothpick each time createInstance runs,
 * taking its only dependency, a NavigationContextSupplier, from the scope passed in. Every
 * annotation flag returns false, so the instance is unscoped and not kept as a singleton.
 */
package fr.m6.m6replay.feature.home.domain.usecase;

import navigation.NavigationContextSupplier;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DeepLinkToTargetRequestUseCase__Factory implements Factory<DeepLinkToTargetRequestUseCase> {
  @Override
  public DeepLinkToTargetRequestUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Applying getTargetScope a second time does no harm: it returns its argument, so the lookup
    // still hits the caller's scope.
    NavigationContextSupplier navigationContextConsumer = getTargetScope(targetScope).getInstance(NavigationContextSupplier.class);
    return new DeepLinkToTargetRequestUseCase(navigationContextConsumer
    );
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
