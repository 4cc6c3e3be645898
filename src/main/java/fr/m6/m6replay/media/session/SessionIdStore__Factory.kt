/*
 * Toothpick factory for SessionIdStore. It builds the store with the no-argument constructor and
 * places it in the scope that ScopeHelper.rootScopeOf returns. It reports both the scope and the
 * singleton annotation, so one shared instance is kept there.
 */
package fr.m6.m6replay.media.session

import scopes.ScopeHelper

import toothpick.Factory
import toothpick.Scope

class SessionIdStore__Factory : Factory<SessionIdStore> {
  override fun createInstance(scope: Scope): SessionIdStore {
    return SessionIdStore()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return ScopeHelper.rootScopeOf(scope, "scope", "scope.rootScope")
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
