/*
 * Lets Toothpick construct HeartbeatReporter$Factory by resolving PlayerConfig from the scope it
 * is given and passing it to the constructor.
 */
package com.obnomex.feature.player.domain.heartbeat.reporter

import toothpick.Factory
import toothpick.Scope

class `HeartbeatReporter$Factory__Factory` : Factory<com.obnomex.feature.player.domain.heartbeat.reporter.`HeartbeatReporter$Factory`> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.domain.heartbeat.reporter.`HeartbeatReporter$Factory` {
    val targetScope = getTargetScope(scope)
    return com.obnomex.feature.player.domain.heartbeat.reporter.`HeartbeatReporter$Factory`(
      targetScope.getInstance(com.obnomex.feature.player.domain.config.PlayerConfig::class.java) as com.obnomex.feature.player.domain.config.PlayerConfig
      )
  }
  /**
   * Returning the given scope means PlayerConfig is looked up in the scope where the request was
   * made.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All annotation flags are false, so each request yields a fresh unscoped instance rather than a
   * cached one.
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
