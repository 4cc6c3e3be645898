/*
 * Tells Toothpick how to create a SessionReporterFactory: it calls the no-argument constructor and
 * targets the requesting scope. Every annotation flag returns false, so nothing marks the instance
 * for reuse or release.
 */
package fr.m6.m6replay.media.reporter.session

import toothpick.Factory
import toothpick.Scope

class SessionReporterFactory__Factory : Factory<SessionReporterFactory> {
  override fun createInstance(scope: Scope): SessionReporterFactory {
    return SessionReporterFactory()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
