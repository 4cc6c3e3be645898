/*
 * Builds a DefaultRegisterLegalResourceProvider for the Toothpick injector by looking up an
 * Android Context and a Config in the scope it is given and passing both to the constructor. Every
 * annotation flag returns false, so the injector treats each call as producing a fresh, unscoped
 * instance.
 */
package fr.m6.m6replay.feature.register;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultRegisterLegalResourceProvider__Factory implements Factory<fr.m6.m6replay.feature.register.DefaultRegisterLegalResourceProvider> {
  @Override
  public fr.m6.m6replay.feature.register.DefaultRegisterLegalResourceProvider createInstance(Scope scope) {
    // The target scope is the caller's own scope, so both lookups are made against the scope
    // passed in.
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    config.Config config = targetScope.getInstance(config.Config.class);
    return new fr.m6.m6replay.feature.register.DefaultRegisterLegalResourceProvider(context, config);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
