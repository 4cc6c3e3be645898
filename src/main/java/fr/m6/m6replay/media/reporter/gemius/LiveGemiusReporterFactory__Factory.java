/*
 * Toothpick factory for LiveGemiusReporterFactory. createInstance resolves the Gemius config, live
 * program data factory, player status converter and event tracker factory from the target scope.
 * It passes them to the constructor in that order. The target scope is the requesting scope
 * itself, and no scope, singleton or releasable annotation is reported.
 */
package fr.m6.m6replay.media.reporter.gemius;

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig;
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class LiveGemiusReporterFactory__Factory implements Factory<LiveGemiusReporterFactory> {
  @Override
  public LiveGemiusReporterFactory createInstance(Scope scope) {
    // Resolving through getTargetScope keeps dependency lookup in the same scope that would own
    // the instance.
    Scope targetScope = getTargetScope(scope);
    GemiusConfig gemiusConfig = targetScope.getInstance(GemiusConfig.class);
    LiveProgramDataFactory liveProgramDataFactory = targetScope.getInstance(LiveProgramDataFactory.class);
    PlayerStatusConverter playerStatusConverter = targetScope.getInstance(PlayerStatusConverter.class);
    GemiusEventTrackerFactory gemiusEventTrackerFactory = targetScope.getInstance(GemiusEventTrackerFactory.class);
    LiveGemiusReporterFactory target = new LiveGemiusReporterFactory(gemiusConfig, liveProgramDataFactory, playerStatusConverter, gemiusEventTrackerFactory);
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
