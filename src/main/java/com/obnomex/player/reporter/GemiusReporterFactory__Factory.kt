/*
 * Builds GemiusReporterFactory for Toothpick: createInstance fetches a GemiusEventTrackerFactory
 * from the target scope and hands it to the constructor. getTargetScope returns the caller's scope
 * unchanged, so the dependency is looked up there. Every annotation flag is false, declaring no
 * scope, singleton or releasable behaviour.
 */
package com.obnomex.player.reporter

import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import toothpick.Factory
import toothpick.Scope

public class GemiusReporterFactory__Factory : Factory<com.obnomex.player.reporter.GemiusReporterFactory> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): com.obnomex.player.reporter.GemiusReporterFactory {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GemiusEventTrackerFactory::class.java) as GemiusEventTrackerFactory
    return com.obnomex.player.reporter.GemiusReporterFactory(param1)
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
