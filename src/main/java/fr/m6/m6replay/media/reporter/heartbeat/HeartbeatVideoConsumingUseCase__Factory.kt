/*
 * Builds a HeartbeatVideoConsumingUseCase for Toothpick from the HeartbeatServer found in the
 * requesting scope.
 */
package fr.m6.m6replay.media.reporter.heartbeat

import toothpick.Factory
import toothpick.Scope

class HeartbeatVideoConsumingUseCase__Factory : Factory<HeartbeatVideoConsumingUseCase> {
  override fun createInstance(scope: Scope): HeartbeatVideoConsumingUseCase {
    val targetScope = getTargetScope(scope)
    // The server is resolved through getTargetScope, which here is the caller's scope unchanged.
    return HeartbeatVideoConsumingUseCase(targetScope.getInstance(HeartbeatServer::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False flags leave the use case unscoped and uncached by Toothpick.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
