/*
 * Toothpick factory that builds a LocalExplicitDeviceConsentDataSource from a Context found in the
 * requesting scope. Every annotation flag is false, so Toothpick does not cache the result, and
 * each injection builds a new instance.
 */
package com.obnomex.feature.consent.device.data.disk

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class LocalExplicitDeviceConsentDataSource__Factory : Factory<LocalExplicitDeviceConsentDataSource> {
  override fun createInstance(scope: Scope): LocalExplicitDeviceConsentDataSource {
    val targetScope = getTargetScope(scope)
    val param1: Context = targetScope.getInstance(Context::class.java)
    return LocalExplicitDeviceConsentDataSource(param1)
  }

  /**
   * Resolves in the caller's own scope, so a Context must be bound there or in a parent.
   */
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
