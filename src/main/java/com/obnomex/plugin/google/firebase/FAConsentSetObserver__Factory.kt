/*
 * Toothpick factory for the singleton FAConsentSetObserver. It moves every request to the root
 * scope, fetches the DeviceConsentSupplier there and reports scope and singleton annotations.
 */
package com.obnomex.plugin.google.firebase

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import toothpick.Factory
import toothpick.Scope

class FAConsentSetObserver__Factory : Factory<FAConsentSetObserver> {

  /**
   * Creating the instance in the root scope means every child scope shares it, whichever scope
   * first asked.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.getRootScope()
  }

  override fun createInstance(scope: Scope): FAConsentSetObserver {
    val targetScope = getTargetScope(scope)
    val param1: DeviceConsentSupplier
    
    

    param1 = targetScope.getInstance(DeviceConsentSupplier::class.java)
    return FAConsentSetObserver(param1)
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
