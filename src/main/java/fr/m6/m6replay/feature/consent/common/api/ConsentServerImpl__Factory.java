/*
 * Assembles ConsentServerImpl for Toothpick from a ConsentApi, two Config arguments and a
 * ConsentPayloadFactory, all looked up in the requesting scope in constructor order. No flag is
 * set, so every request builds a new, unscoped server.
 */
package fr.m6.m6replay.feature.consent.common.api;

import consent.ConsentApi;

import config.Config;

import fr.m6.m6replay.feature.gdpr.api.ConsentPayloadFactory;

import config.Config;

import toothpick.Factory;
import toothpick.Scope;

public final class ConsentServerImpl__Factory implements Factory<ConsentServerImpl> {
  @Override
  public ConsentServerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ConsentApi param0 = targetScope.getInstance(ConsentApi.class);
    Config param1 = targetScope.getInstance(Config.class);
    // Both Config parameters come from the same Config.class key; whether they are the same object
    // depends on how that key is bound in the scope.
    Config param2 = targetScope.getInstance(Config.class);
    ConsentPayloadFactory param3 = targetScope.getInstance(ConsentPayloadFactory.class);
    return new ConsentServerImpl(param0, param1, param2, param3);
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
