/*
 * Lets Toothpick build LiveAnalyticsReporterFactory from the scope that requests it. With every
 * flag false and no scope pinning, each injection yields a fresh factory. The PlayerErrorListener
 * it receives is whatever that scope chain provides.
 */
package fr.m6.m6replay.media.reporter.analytics

import toothpick.Factory
import toothpick.Scope

import app.tracking2.PlayerErrorListener

public class LiveAnalyticsReporterFactory__Factory : Factory<LiveAnalyticsReporterFactory> {
  override fun getTargetScope(scope: Scope): Scope {
    // Keeping the caller's scope means a child scope's PlayerErrorListener binding, if one exists,
    // wins over a parent's binding.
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

  override fun createInstance(scope: Scope): LiveAnalyticsReporterFactory {
    val targetScope = getTargetScope(scope)
    // PlayerErrorListener must be reachable from the requesting scope or one of its parents.
    val param1 = targetScope.getInstance(PlayerErrorListener::class.java) as PlayerErrorListener
    return LiveAnalyticsReporterFactory(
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
