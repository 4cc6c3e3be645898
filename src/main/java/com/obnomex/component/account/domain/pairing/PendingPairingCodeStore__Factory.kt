/*
 * Toothpick factory that builds PendingPairingCodeStore with its no-argument constructor, needing
 * nothing from the scope.
 */
package com.obnomex.component.account.domain.pairing

import toothpick.Factory
import toothpick.Scope

class PendingPairingCodeStore__Factory : Factory<PendingPairingCodeStore> {
  override fun createInstance(scope: Scope): PendingPairingCodeStore {
    return PendingPairingCodeStore()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag is false, so the store is not a Toothpick singleton; the code that sets the pending
   * code and the code that reads it share the value only if they hold the same instance.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
