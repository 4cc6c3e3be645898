/*
 * Toothpick factory that builds a new state provider for each request, resolving its storage from
 * the given scope.
 */
package com.obnomex.plugin.consent.dummy.mobile

import toothpick.Factory
import toothpick.Scope

class DummyDeviceConsentStateProvider__Factory : Factory<DummyDeviceConsentStateProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): DummyDeviceConsentStateProvider {
    val targetScope = getTargetScope(scope)
    return let {
      // The storage factory moves this lookup to the root scope, so every provider reads the same
      // singleton.
      val param0 = targetScope.getInstance(DummyDeviceConsentStorage::class.java) as DummyDeviceConsentStorage
      DummyDeviceConsentStateProvider(param0)
    }
  }

  /**
   * The provider itself is not cached, which is harmless since all its state lives in the shared
   * storage.
   */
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
