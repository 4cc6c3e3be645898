/*
 * Toothpick factory for ReplayGemiusReporterFactory. createInstance resolves the Gemius config,
 * replay program data factory, event tracker factory and player status converter from the target
 * scope. The tracker factory comes before the converter here, unlike the live factory's
 * constructor order. The target scope is the requesting scope, and no scope, singleton or
 * releasable annotation is reported.
 */
package fr.m6.m6replay.media.reporter.gemius;

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig;
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ReplayGemiusReporterFactory__Factory implements Factory<ReplayGemiusReporterFactory> {
  @Override
  public ReplayGemiusReporterFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GemiusConfig gemiusConfig = targetScope.getInstance(GemiusConfig.class);
    ReplayProgramDataFactory replayProgramDataFactory = targetScope.getInstance(ReplayProgramDataFactory.class);
    GemiusEventTrackerFactory gemiusEventTrackerFactory = targetScope.getInstance(GemiusEventTrackerFactory.class);
    PlayerStatusConverter playerStatusConverter = targetScope.getInstance(PlayerStatusConverter.class);
    // Argument order must match the constructor: config, program data factory, tracker factory,
    // then converter.
    ReplayGemiusReporterFactory target = new ReplayGemiusReporterFactory(gemiusConfig, replayProgramDataFactory, gemiusEventTrackerFactory, playerStatusConverter);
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
