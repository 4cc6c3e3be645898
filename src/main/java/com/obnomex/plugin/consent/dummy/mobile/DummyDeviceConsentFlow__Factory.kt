/*
 * Toothpick factory for the flow, bound as one shared instance in the root scope.
 */
package com.obnomex.plugin.consent.dummy.mobile

import toothpick.Factory
import toothpick.Scope

class DummyDeviceConsentFlow__Factory : Factory<DummyDeviceConsentFlow> {
  /**
   * Targeting the root scope with the singleton flag keeps one instance for the whole app,
   * whichever child scope asks first.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  override fun createInstance(scope: Scope): DummyDeviceConsentFlow = DummyDeviceConsentFlow()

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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
