/*
 * Creates a GoogleAnalyticsTrackerImpl for Toothpick from the Context and DeviceConsentSupplier
 * found in the given scope. Every annotation query returns false, so no singleton or scoping is
 * declared.
 */
package fr.m6.m6replay.analytics.googleanalytics

import android.content.Context
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.Factory
import toothpick.Scope

class GoogleAnalyticsTrackerImpl__Factory : Factory<GoogleAnalyticsTrackerImpl> {
  override fun createInstance(scope: Scope): GoogleAnalyticsTrackerImpl  {
    val targetScope = getTargetScope(scope)
    val p0 = targetScope.getInstance(Context::class.java) as Context
    val p1 = targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
    // Construction subscribes to both consent streams, so each instance created here keeps its own
    // subscriptions and tracker.
    return GoogleAnalyticsTrackerImpl(p0, p1)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
