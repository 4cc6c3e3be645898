/*
 * Builds LegacyReplayAnalyticsReporterFactory for Toothpick, taking its MediaListener from the
 * scope that makes the request. No scope, singleton or releasable flag is set, so a new factory is
 * created each time one is injected.
 */
package fr.m6.m6replay.media.reporter.analytics

import toothpick.Factory
import toothpick.Scope

import app.tracking2.MediaListener

public class LegacyReplayAnalyticsReporterFactory__Factory : Factory<LegacyReplayAnalyticsReporterFactory> {
  override fun getTargetScope(scope: Scope): Scope {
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

  override fun createInstance(scope: Scope): LegacyReplayAnalyticsReporterFactory {
    val targetScope = getTargetScope(scope)
    // MediaListener is looked up starting at the requesting scope and then its parents, so it must
    // be bound on that path.
    val param1 = targetScope.getInstance(MediaListener::class.java) as MediaListener
    return LegacyReplayAnalyticsReporterFactory(
        taggingPlan = param1
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
