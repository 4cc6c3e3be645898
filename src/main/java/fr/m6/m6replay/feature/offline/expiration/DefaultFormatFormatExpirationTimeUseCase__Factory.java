/*
 * Builds the expiration-time formatter from ExpirationTimeResources and a ClockRepository. Unlike
 * the other factories here, it resolves them from the root scope and reports a scope annotation.
 */
package fr.m6.m6replay.feature.offline.expiration;

import app.core.shared.feature.offline.expiration.ExpirationTimeResources;
import app.timing.ClockRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultFormatFormatExpirationTimeUseCase__Factory implements Factory<DefaultFormatFormatExpirationTimeUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the root scope makes createInstance pull both dependencies from the top of the
    // scope tree. They must therefore be bound there even when a child scope requests the use
    // case.
    return scope.getRootScope();
  }

  @Override
  public DefaultFormatFormatExpirationTimeUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ExpirationTimeResources params = targetScope.getInstance(ExpirationTimeResources.class);
    ClockRepository params1 = targetScope.getInstance(ClockRepository.class);
    return new DefaultFormatFormatExpirationTimeUseCase(params, params1);
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // True signals that the class carries a scope annotation, which goes with the root scope
    // chosen in getTargetScope.
    return true;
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
