/*
 * Provides FlashMessageStore for Toothpick as a singleton bound to the root scope. Every scope
 * therefore injects the same store and shares the same message flow.
 */
package com.obnomex.component.flashmessage

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class FlashMessageStore__Factory : Factory<com.obnomex.component.flashmessage.FlashMessageStore> {
  override fun createInstance(scope: Scope): com.obnomex.component.flashmessage.FlashMessageStore {
    // The store has no constructor dependencies, so nothing is read from the scope.
    return com.obnomex.component.flashmessage.FlashMessageStore()
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }
}
