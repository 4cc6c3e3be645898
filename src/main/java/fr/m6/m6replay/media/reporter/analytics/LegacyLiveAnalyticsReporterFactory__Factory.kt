/*
 * Tells Toothpick how to build LegacyLiveAnalyticsReporterFactory with a ServiceListener taken
 * from the requesting scope. Every flag is false and the target scope is the caller's own, so no
 * instance is cached and each injection gets a new factory.
 */
package fr.m6.m6replay.media.reporter.analytics

import toothpick.Factory
import toothpick.Scope

import app.tracking2.ServiceListener

public class LegacyLiveAnalyticsReporterFactory__Factory : Factory<LegacyLiveAnalyticsReporterFactory> {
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

  override fun createInstance(scope: Scope): LegacyLiveAnalyticsReporterFactory {
    val targetScope = getTargetScope(scope)
    // The lookup covers the requesting scope and its parents, so ServiceListener has to be bound
    // somewhere on that path.
    val param1 = targetScope.getInstance(ServiceListener::class.java) as ServiceListener
    return LegacyLiveAnalyticsReporterFactory(
        legacyLiveTaggingPlan = param1
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
