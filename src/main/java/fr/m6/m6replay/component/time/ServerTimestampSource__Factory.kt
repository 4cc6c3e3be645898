/*
 * Toothpick factory that builds a new ServerTimestampSource on each call, taking the
 * ClockRepository from the scope passed in. getTargetScope returns that scope unchanged and every
 * annotation flag is false, so nothing is cached or tied to a particular scope.
 */
package fr.m6.m6replay.component.time

import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class ServerTimestampSource__Factory : Factory<ServerTimestampSource> {
  override fun createInstance(scope: Scope): ServerTimestampSource {
    val targetScope = getTargetScope(scope)
    val clockRepository = targetScope.getInstance(ClockRepository::class.java) as ClockRepository
    return ServerTimestampSource(clockRepository)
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
