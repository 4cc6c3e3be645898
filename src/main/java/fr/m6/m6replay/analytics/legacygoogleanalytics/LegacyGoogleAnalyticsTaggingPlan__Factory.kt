/*
 * Toothpick factory that builds a LegacyGoogleAnalyticsTaggingPlan by resolving its
 * GoogleAnalyticsTracker from the scope it is given; every annotation query answers false and
 * getTargetScope hands back that same scope, so createInstance constructs a new plan on each call.
 */
package fr.m6.m6replay.analytics.legacygoogleanalytics

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class LegacyGoogleAnalyticsTaggingPlan__Factory : Factory<fr.m6.m6replay.analytics.legacygoogleanalytics.LegacyGoogleAnalyticsTaggingPlan> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.analytics.legacygoogleanalytics.LegacyGoogleAnalyticsTaggingPlan {
    val targetScope = getTargetScope(scope)
    // The tracker comes from whatever binding the caller's scope resolves for
    // GoogleAnalyticsTracker, since targetScope is that scope unchanged.
    val param1 = targetScope.getInstance(tracking.GoogleAnalyticsTracker::class.java)
    return LegacyGoogleAnalyticsTaggingPlan(
          googleAnalyticsTracker = param1,
        )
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
