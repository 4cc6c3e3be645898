/*
 * Supplies Toothpick with a HuHrGemiusAudienceApiImpl built from the GemiusSdk instance found in
 * the requesting scope. No annotation flag is set, so the injector neither caches nor releases the
 * result and each request yields a new wrapper.
 */
package fr.m6.m6replay.plugin.gemius.sdk;

import toothpick.Factory;
import toothpick.Scope;

public final class HuHrGemiusAudienceApiImpl__Factory implements Factory<fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusAudienceApiImpl> {
  @Override
  public fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusAudienceApiImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    gemius.GemiusSdk gemiusSdk = targetScope.getInstance(gemius.GemiusSdk.class);
    return new fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusAudienceApiImpl(gemiusSdk);
  }

  /**
   * Returning the argument unchanged means the dependency comes from whatever scope asked for the
   * object.
   */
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
