/*
 * Builds a DoesServiceExistUseCase whose only dependency, a ServiceRepository, is looked up in the
 * scope passed to createInstance; all flag checks return false.
 */
package fr.m6.m6replay.deeplink.usecase;

import service.ServiceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DoesServiceExistUseCase__Factory implements Factory<DoesServiceExistUseCase> {
  /**
   * False here means the class carries no scope annotation, so the injector may build it in
   * whichever scope requests it.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public DoesServiceExistUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new DoesServiceExistUseCase(
        targetScope.getInstance(ServiceRepository.class)
    );
  }
}
