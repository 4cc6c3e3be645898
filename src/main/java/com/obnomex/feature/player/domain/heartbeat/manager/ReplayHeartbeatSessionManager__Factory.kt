/*
 * Lets Toothpick build ReplayHeartbeatSessionManager: createInstance asks the target scope for
 * each of the four constructor dependencies by class and passes them in the constructor's declared
 * order.
 */
package com.obnomex.feature.player.domain.heartbeat.manager

import toothpick.Factory
import toothpick.Scope

class ReplayHeartbeatSessionManager__Factory : Factory<com.obnomex.feature.player.domain.heartbeat.manager.ReplayHeartbeatSessionManager> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.domain.heartbeat.manager.ReplayHeartbeatSessionManager {
    val targetScope = getTargetScope(scope)
    return com.obnomex.feature.player.domain.heartbeat.manager.ReplayHeartbeatSessionManager(
      targetScope.getInstance(android.content.Context::class.java) as android.content.Context,
      targetScope.getInstance(com.obnomex.feature.player.domain.heartbeat.repository.HeartbeatRepository::class.java) as com.obnomex.feature.player.domain.heartbeat.repository.HeartbeatRepository,
      targetScope.getInstance(com.obnomex.feature.player.domain.heartbeat.sessionid.SessionIdConsumer::class.java) as com.obnomex.feature.player.domain.heartbeat.sessionid.SessionIdConsumer,
      targetScope.getInstance(com.obnomex.utils.coroutines.DispatcherProvider::class.java) as com.obnomex.utils.coroutines.DispatcherProvider
      )
  }
  /**
   * The target scope is the scope passed in, so dependencies come from whichever scope requests
   * the manager.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * With every annotation flag false, Toothpick treats the class as unscoped and builds a new
   * instance for each request instead of caching one.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
