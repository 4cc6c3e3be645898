/*
 * Toothpick factory for LegacyGoogleAnalyticsTrackerImpl: it resolves a Context, a
 * DeviceConsentSupplier and a UserManager2 from the given scope and passes them to the constructor
 * by name. Every annotation query answers false and the target scope is the one passed in, so each
 * createInstance call builds a new tracker whose init subscribes to both consent observables
 * again.
 */
package fr.m6.m6replay.analytics.legacygoogleanalytics

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class LegacyGoogleAnalyticsTrackerImpl__Factory : Factory<fr.m6.m6replay.analytics.legacygoogleanalytics.LegacyGoogleAnalyticsTrackerImpl> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.analytics.legacygoogleanalytics.LegacyGoogleAnalyticsTrackerImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(com.obnomex.feature.consent.device.manager.DeviceConsentSupplier::class.java)
    val param3 = targetScope.getInstance(fr.m6.m6replay.user.UserManager2::class.java)
    // Constructing runs the init block straight away, which disables Firebase collection and
    // subscribes to the consent streams before the instance is returned.
    return LegacyGoogleAnalyticsTrackerImpl(
          context = param1,
          deviceConsentSupplier = param2,
          userManager = param3,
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
