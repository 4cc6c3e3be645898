/*
 * Toothpick factory that builds the flow with no dependencies and reports both scope and singleton
 * annotations, so Toothpick keeps one instance.
 */
package fr.m6.m6replay.plugin.consent.dummy

import toothpick.Factory
import toothpick.Scope

class DummyDeviceConsentFlow__Factory : Factory<DummyDeviceConsentFlow> {

  override fun createInstance(scope: Scope): DummyDeviceConsentFlow {
    return DummyDeviceConsentFlow()
  }

  override fun getTargetScope(scope: Scope): Scope {
    // The instance is bound to the root scope, so every child scope gets the same flow.
    return scope.rootScope
  }

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasReleasableAnnotation(): Boolean = false
}
