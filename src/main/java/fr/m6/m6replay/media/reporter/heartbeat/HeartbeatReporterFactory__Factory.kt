/*
 * Builds a HeartbeatReporterFactory for Toothpick by resolving both heartbeat use cases from the
 * scope it is handed.
 */
package fr.m6.m6replay.media.reporter.heartbeat

import toothpick.Factory
import toothpick.Scope

class HeartbeatReporterFactory__Factory : Factory<fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory {
    val targetScope = getTargetScope(scope)
    // Both use cases are looked up by class alone, with no name qualifier, so each must be
    // resolvable from that scope.
    return fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory(targetScope.getInstance(fr.m6.m6replay.media.reporter.heartbeat.HeartbeatVideoStartUseCase::class.java), targetScope.getInstance(fr.m6.m6replay.media.reporter.heartbeat.HeartbeatVideoConsumingUseCase::class.java))
  }

  /**
   * Returning the incoming scope means construction happens in whichever scope asked for the
   * instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation checks answer false, so Toothpick treats the result as unscoped and
   * uncached.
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
