/*
 * Tells Toothpick how to create ReplayAnalyticsReporterFactory using the PlayerErrorListener
 * visible from the requesting scope. No scope, singleton or releasable flag is set, so Toothpick
 * builds a new factory on each request rather than caching one.
 */
package fr.m6.m6replay.media.reporter.analytics

import toothpick.Factory
import toothpick.Scope

import app.tracking2.PlayerErrorListener

public class ReplayAnalyticsReporterFactory__Factory : Factory<ReplayAnalyticsReporterFactory> {
  override fun getTargetScope(scope: Scope): Scope {
    // Returning the given scope rather than the root scope lets a child scope supply its own
    // PlayerErrorListener binding.
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ReplayAnalyticsReporterFactory {
    val targetScope = getTargetScope(scope)
    // Resolved from that scope, so PlayerErrorListener must be bound there or in a parent.
    val param1 = targetScope.getInstance(PlayerErrorListener::class.java) as PlayerErrorListener
    return ReplayAnalyticsReporterFactory(
        playerTaggingPlan = param1
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
