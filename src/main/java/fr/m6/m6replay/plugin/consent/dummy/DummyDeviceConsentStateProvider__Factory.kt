/*
 * Toothpick factory that builds a state provider in the scope it is given and resolves its storage
 * from that scope. Every annotation flag is false, so each call creates a new provider.
 */
package fr.m6.m6replay.plugin.consent.dummy

import toothpick.Factory
import toothpick.Scope

class DummyDeviceConsentStateProvider__Factory : Factory<DummyDeviceConsentStateProvider> {

  override fun createInstance(scope: Scope): DummyDeviceConsentStateProvider {
    val scope = getTargetScope(scope)
    // The storage factory targets the root scope as a singleton, so all providers read one
    // storage.
    val storage = scope.getInstance(DummyDeviceConsentStorage::class.java)
    return DummyDeviceConsentStateProvider(storage)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
