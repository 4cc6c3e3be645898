/*
 * Creates a HuHrGemiusEventTrackerFactoryImpl for Toothpick by resolving an Android Context and a
 * GemiusConfig from the given scope and handing both to the constructor. Because every annotation
 * flag is false, each call produces a separate instance.
 */
package fr.m6.m6replay.plugin.gemius.sdk;

import toothpick.Factory;
import toothpick.Scope;

public final class HuHrGemiusEventTrackerFactoryImpl__Factory implements Factory<fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusEventTrackerFactoryImpl> {
  @Override
  public fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusEventTrackerFactoryImpl createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    // A GemiusConfig binding must be reachable from this scope before creation; the local named
    // config holds the Gemius-specific type, not the general Config used by other factories.
    fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig config = targetScope.getInstance(fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig.class);
    return new fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusEventTrackerFactoryImpl(context, config);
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
