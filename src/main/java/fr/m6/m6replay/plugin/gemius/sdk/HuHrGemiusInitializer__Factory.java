/*
 * Produces a HuHrGemiusInitializer for Toothpick from four scope lookups: a Context, a
 * GemiusConfig, the app version name string and a ConsentManager. The factory caches nothing, and
 * with all annotation flags false the injector builds a new initializer on each request.
 */
package fr.m6.m6replay.plugin.gemius.sdk;

import toothpick.Factory;
import toothpick.Scope;

public final class HuHrGemiusInitializer__Factory implements Factory<fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusInitializer> {
  @Override
  public fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusInitializer createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig config = targetScope.getInstance(fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig.class);
    // A plain String type is ambiguous, so the VersionName qualifier is what picks the version
    // string out of the scope; an unqualified String binding would not be used here.
    String versionName = targetScope.getInstance(String.class, "fr.m6.m6replay.common.inject.annotation.VersionName");
    fr.m6.m6replay.feature.gdpr.manager.ConsentManager consentManager = targetScope.getInstance(fr.m6.m6replay.feature.gdpr.manager.ConsentManager.class);
    return new fr.m6.m6replay.plugin.gemius.sdk.HuHrGemiusInitializer(context, config, versionName, consentManager);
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
