/*
 * Builds FACollectionEnablingObserver for Toothpick, fetching its Context and
 * DeviceConsentSupplier from the root scope and passing them in constructor order.
 */
package com.obnomex.plugin.firebase

import toothpick.Factory
import toothpick.Scope

class FACollectionEnablingObserver__Factory : Factory<FACollectionEnablingObserver> {

  override fun createInstance(scope: Scope): FACollectionEnablingObserver {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(com.obnomex.feature.consent.device.manager.DeviceConsentSupplier::class.java)
    return FACollectionEnablingObserver(param1, param2)
  }

  /**
   * Always the root scope, so the one instance is built and kept there whichever child scope asks
   * first.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
