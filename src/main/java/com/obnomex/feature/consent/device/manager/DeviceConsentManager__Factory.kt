/*
 * Toothpick factory that returns the DeviceConsentManager object itself instead of constructing
 * one. The target scope is the root scope and the singleton flags are true, so every injection
 * from any scope shares that single instance.
 */
package com.obnomex.feature.consent.device.manager

import toothpick.Factory
import toothpick.Scope

class DeviceConsentManager__Factory : Factory<DeviceConsentManager> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): DeviceConsentManager {
        return DeviceConsentManager
      }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
