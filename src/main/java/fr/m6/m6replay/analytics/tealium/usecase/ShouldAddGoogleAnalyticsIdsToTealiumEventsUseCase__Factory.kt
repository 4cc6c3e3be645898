/*
 * Toothpick factory that creates a ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase from the
 * Context found in the given scope; every annotation flag returns false.
 */
package fr.m6.m6replay.analytics.tealium.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase__Factory : Factory<ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase> {
  /**
   * Each call to createInstance constructs a new use case.
   */
  override fun createInstance(scope: Scope): ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase {
    val targetScope = getTargetScope(scope)
    // The target scope is the incoming scope itself, so the Context is looked up there directly.
    val parentScope = targetScope
    val param1 = parentScope.getInstance(Context::class.java)
    return ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
