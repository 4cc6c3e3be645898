/*
 * Builds a GetServiceCodeFromCodeUrlUseCase from a ServiceRepository taken from the requesting
 * scope. It has the same shape as the factory for DoesServiceExistUseCase, with every flag check
 * returning false.
 */
package fr.m6.m6replay.deeplink.usecase;

import service.ServiceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetServiceCodeFromCodeUrlUseCase__Factory implements Factory<GetServiceCodeFromCodeUrlUseCase> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * False here means the injector is not told to keep one shared instance of this use case.
   */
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
  public GetServiceCodeFromCodeUrlUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new GetServiceCodeFromCodeUrlUseCase(
        targetScope.getInstance(ServiceRepository.class)
    );
  }
}
