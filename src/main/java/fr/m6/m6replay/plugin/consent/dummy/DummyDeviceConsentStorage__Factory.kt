/*
 * Toothpick factory for the consent storage. Its root target scope plus the scope and singleton
 * flags keep one storage for the whole scope tree, so the activity's write reaches the state
 * provider.
 */
package fr.m6.m6replay.plugin.consent.dummy

import toothpick.Factory
import toothpick.Scope

class DummyDeviceConsentStorage__Factory : Factory<DummyDeviceConsentStorage> {

  override fun createInstance(scope: Scope): DummyDeviceConsentStorage {
    return DummyDeviceConsentStorage()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasReleasableAnnotation(): Boolean = false
}
