/*
 * Toothpick factory for the singleton FACollectionEnablingObserver. It sends every request to the
 * root scope and resolves the Context and DeviceConsentSupplier there.
 */
package com.obnomex.plugin.google.firebase

import android.content.Context

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import toothpick.Factory
import toothpick.Scope

class FACollectionEnablingObserver__Factory : Factory<FACollectionEnablingObserver> {

  /**
   * Using the root scope keeps one shared instance for the whole app, so its dependencies must be
   * bound in the root scope and not only in a child.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.getRootScope()
  }

  override fun createInstance(scope: Scope): FACollectionEnablingObserver {
    val targetScope = getTargetScope(scope)
    val param1: Context
    val param2: DeviceConsentSupplier
    
    

    param1 = targetScope.getInstance(Context::class.java)
    param2 = targetScope.getInstance(DeviceConsentSupplier::class.java)
    return FACollectionEnablingObserver(param1, param2)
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
