/*
 * Toothpick factory that creates the storage once in the root scope and gives it the Context bound
 * there.
 */
package com.obnomex.plugin.consent.dummy.mobile

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DummyDeviceConsentStorage__Factory : Factory<DummyDeviceConsentStorage> {
  /**
   * Root scope plus the singleton flag keep a single storage, so the activity and every state
   * provider share one in-memory consent.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  override fun createInstance(scope: Scope): DummyDeviceConsentStorage =
    DummyDeviceConsentStorage(getTargetScope(scope).getInstance(Context::class.java))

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
