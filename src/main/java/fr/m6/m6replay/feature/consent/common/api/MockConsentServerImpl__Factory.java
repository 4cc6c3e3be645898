/*
 * Builds MockConsentServerImpl for Toothpick from a ConsentManagerProducer and a ConsentStorage
 * taken from the requesting scope. Unlike ConsentServerImpl, it needs no ConsentApi, Config or
 * payload factory. Each call yields a new instance in the caller's scope, because every flag
 * method returns false.
 */
package fr.m6.m6replay.feature.consent.common.api;

import fr.m6.m6replay.feature.gdpr.manager.ConsentManagerProducer;

import consentstorage.ConsentStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class MockConsentServerImpl__Factory implements Factory<MockConsentServerImpl> {
  @Override
  public MockConsentServerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ConsentManagerProducer param0 = targetScope.getInstance(ConsentManagerProducer.class);
    // The storage is fetched after the producer, following the constructor's parameter order.
    ConsentStorage param1 = targetScope.getInstance(ConsentStorage.class);
    return new MockConsentServerImpl(param0, param1);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
