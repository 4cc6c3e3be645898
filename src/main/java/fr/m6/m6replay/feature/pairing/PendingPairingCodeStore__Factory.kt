/*
 * Toothpick factory that builds a PendingPairingCodeStore with its no-argument constructor and
 * resolves nothing from the scope. All its annotation flags return false, and each createInstance
 * call constructs a new store.
 */
package fr.m6.m6replay.feature.pairing

import toothpick.Factory
import toothpick.Scope

class PendingPairingCodeStore__Factory : Factory<PendingPairingCodeStore> {
  override fun createInstance(scope: Scope): PendingPairingCodeStore = PendingPairingCodeStore()
  
  override fun getTargetScope(scope: Scope): Scope = scope
  
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  
  override fun hasReleasableAnnotation(): Boolean = false
  
  override fun hasScopeAnnotation(): Boolean = false
  
  override fun hasSingletonAnnotation(): Boolean = false
}
