/*
 * Toothpick factory that builds a new SessionReporterFactory each time, passing it the
 * PlayerConfig taken from the scope. All five annotation flags return false, so Toothpick does not
 * cache the instance at any scope.
 */
package com.obnomex.feature.player.domain.heartbeatv2.reporter

import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
public class SessionReporterFactory__Factory : Factory<SessionReporterFactory> {
  public override fun createInstance(scope: Scope): SessionReporterFactory {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    return SessionReporterFactory(parentScope.getInstance(PlayerConfig::class.java) as
        PlayerConfig)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  /**
   * Returning the given scope unchanged means PlayerConfig is looked up from the caller's own
   * scope.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
