/*
 * Builds GemiusEventTrackerFactoryImpl for Toothpick by resolving an Android Context and a
 * GemiusEventConfig from the requesting scope and passing both to the constructor. The annotation
 * flag methods all return false, so the binding has no scope, singleton or releasable behaviour.
 */
package fr.m6.m6replay.plugin.gemius.sdk;

import android.content.Context;

import gemiusconfig.GemiusEventConfig;

import toothpick.Factory;
import toothpick.Scope;

public final class GemiusEventTrackerFactoryImpl__Factory implements Factory<GemiusEventTrackerFactoryImpl> {
  @Override
  public GemiusEventTrackerFactoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // Both lookups use the same target scope, so the config must be bound in its chain as well as
    // the Context.
    GemiusEventConfig config = targetScope.getInstance(GemiusEventConfig.class);
    return new GemiusEventTrackerFactoryImpl(context, config);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
