/*
 * Toothpick factory that builds a GetGoogleAnalyticsSessionIdUseCase from a Context and a
 * DeviceConsentSupplier. Both are resolved from the scope passed in. Unlike the observer
 * factories, it stays in the requesting scope and reports no scope or singleton annotation, so
 * nothing is cached.
 */
package com.obnomex.plugin.google.analytics.googleanalytics.ids

import android.content.Context

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import toothpick.Factory
import toothpick.Scope

class GetGoogleAnalyticsSessionIdUseCase__Factory : Factory<GetGoogleAnalyticsSessionIdUseCase> {

  override fun createInstance(scope: Scope): GetGoogleAnalyticsSessionIdUseCase {
    val targetScope = getTargetScope(scope)
    val param1: Context
    val param2: DeviceConsentSupplier
    
    

    // Both values are looked up in the requesting scope, so bindings added by a child scope
    // override those inherited from its parents.
    param1 = targetScope.getInstance(Context::class.java)
    param2 = targetScope.getInstance(DeviceConsentSupplier::class.java)
    return GetGoogleAnalyticsSessionIdUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
