/*
 * Toothpick factory that builds SessionIdStore with no arguments for the root scope. Its flags
 * mark the class as scoped and singleton, so Toothpick keeps one instance there.
 */
package com.obnomex.feature.player.domain.heartbeat.sessionid

import toothpick.Factory
import toothpick.Scope

class SessionIdStore__Factory : Factory<SessionIdStore> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): SessionIdStore {
    return SessionIdStore()
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
