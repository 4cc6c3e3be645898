/*
 * Toothpick factory that constructs SessionRequestManagerImpl with no arguments and never uses the
 * scope. Every flag returns false, so each request gets a new, unscoped instance.
 */
package com.obnomex.feature.player.data.heartbeatv2

import toothpick.Factory
import toothpick.Scope

class SessionRequestManagerImpl__Factory : Factory<SessionRequestManagerImpl> {
  override fun createInstance(scope: Scope): SessionRequestManagerImpl {
    return SessionRequestManagerImpl(
        
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
