/*
 * Toothpick factory that builds DefaultTimeRepository with the TimeServer resolved through the
 * requesting scope; the repository itself gets no scope or singleton flag.
 */
package fr.m6.m6replay.feature.time.api

import toothpick.Factory
import toothpick.Scope

internal class DefaultTimeRepository__Factory : Factory<DefaultTimeRepository> {
  override fun createInstance(scope: Scope): DefaultTimeRepository {
    // TimeServer__Factory sends this lookup to the root scope, so every repository built here
    // shares one TimeServer.
    val timeServer = getTargetScope(scope).getInstance(TimeServer::class.java) as TimeServer
    return DefaultTimeRepository(timeServer
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
