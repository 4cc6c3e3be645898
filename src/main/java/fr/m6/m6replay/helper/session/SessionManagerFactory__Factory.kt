/*
 * Lets Toothpick build SessionManagerFactory by fetching a SessionIdSink from the scope it is
 * given and passing it to the constructor. Every annotation query returns false, so the factory
 * declares no scope, singleton or releasable behaviour.
 */
package fr.m6.m6replay.helper.session

import session.SessionIdSink
import toothpick.Factory
import toothpick.Scope

class SessionManagerFactory__Factory : Factory<SessionManagerFactory> {

  override fun createInstance(scope: Scope): SessionManagerFactory {
    val param1 = getTargetScope(scope).getInstance(SessionIdSink::class.java)
    return SessionManagerFactory(param1 as SessionIdSink)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
