/*
 * Toothpick factory that builds OneTrustDeviceConsentFlow with its no-argument constructor and
 * reports it as a scoped singleton.
 */
package com.obnomex.plugin.consent.onetrust.common

import toothpick.Factory
import toothpick.Scope

class OneTrustDeviceConsentFlow__Factory : Factory<com.obnomex.plugin.consent.onetrust.common.OneTrustDeviceConsentFlow> {
  override fun createInstance(scope: Scope): com.obnomex.plugin.consent.onetrust.common.OneTrustDeviceConsentFlow {
    return com.obnomex.plugin.consent.onetrust.common.OneTrustDeviceConsentFlow()
  }

  /**
   * Binding to the root scope, together with the singleton flags below, makes the whole scope tree
   * share one instance rather than one per child scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.getRootScope()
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
