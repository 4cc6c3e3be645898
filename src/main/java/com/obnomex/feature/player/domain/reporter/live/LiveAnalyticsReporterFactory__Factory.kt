/*
 * Lets Toothpick build a LiveAnalyticsReporterFactory by resolving its PlayerTaggingPlan from the
 * given scope and passing it to the constructor.
 */
package com.obnomex.feature.player.domain.reporter.live

import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan
import toothpick.Factory
import toothpick.Scope

class LiveAnalyticsReporterFactory__Factory : Factory<LiveAnalyticsReporterFactory> {
  override fun createInstance(scope: Scope): LiveAnalyticsReporterFactory {
    val targetScope = getTargetScope(scope)
    val playerTaggingPlan = targetScope.getInstance<PlayerTaggingPlan>(PlayerTaggingPlan::class.java)
    return LiveAnalyticsReporterFactory(playerTaggingPlan)
  }

  /**
   * Dependencies are resolved in the caller's own scope, because no scope annotation applies.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation queries answer false, so Toothpick treats this binding as neither scoped,
   * singleton nor releasable.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
