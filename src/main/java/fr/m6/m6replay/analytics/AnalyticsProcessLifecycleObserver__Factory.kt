/*
 * A Toothpick factory that builds an AnalyticsProcessLifecycleObserver by constructor injection,
 * resolving DeviceConfig, SplashListener and DeviceConsentSupplier from the scope in that
 * parameter order. It has no member injector, because every dependency arrives through the
 * constructor.
 */
package fr.m6.m6replay.analytics

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import app.policy.DeviceConfig
import toothpick.Factory
import toothpick.Scope
import app.tracking2.SplashListener

class AnalyticsProcessLifecycleObserver__Factory() : Factory<AnalyticsProcessLifecycleObserver> {

  override fun hasScopeAnnotation(): Boolean  = false

  override fun hasSingletonAnnotation(): Boolean  = false

  override fun hasProvidesSingletonAnnotation(): Boolean  = false

  override fun hasProvidesReleasableAnnotation(): Boolean  = false

  override fun hasReleasableAnnotation(): Boolean  = false

  override fun getTargetScope(scope: Scope): Scope  = scope

  override fun createInstance(scope: Scope): AnalyticsProcessLifecycleObserver  {
    val targetScope = getTargetScope(scope)
    // Construction runs the observer's init block, which subscribes to the consent stream, so each
    // createInstance call starts a new subscription.
    val analyticsProcessLifecycleObserver = AnalyticsProcessLifecycleObserver(targetScope.getInstance(DeviceConfig::class.java) as DeviceConfig, targetScope.getInstance(SplashListener::class.java) as SplashListener, targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier)
    return analyticsProcessLifecycleObserver
  }
}
