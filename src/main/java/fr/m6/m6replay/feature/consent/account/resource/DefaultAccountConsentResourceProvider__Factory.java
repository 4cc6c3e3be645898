/*
 * Builds DefaultAccountConsentResourceProvider for Toothpick from an Android Context and the app
 * Config, both taken from the requesting scope. With every flag false and getTargetScope returning
 * its argument, a new provider is made per request.
 */
package fr.m6.m6replay.feature.consent.account.resource;

import android.content.Context;

import config.Config;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultAccountConsentResourceProvider__Factory implements Factory<DefaultAccountConsentResourceProvider> {
  @Override
  public DefaultAccountConsentResourceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A Context binding must exist in the scope chain, because Toothpick cannot construct an
    // abstract Android Context by itself.
    Context param0 = targetScope.getInstance(Context.class);
    Config param1 = targetScope.getInstance(Config.class);
    return new DefaultAccountConsentResourceProvider(param0, param1);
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
