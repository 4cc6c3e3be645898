/*
 * Builds HeartbeatRepositoryImpl for the Toothpick injector: createInstance resolves
 * HeartbeatServer from the target scope and passes it to the internal constructor. Every
 * annotation query answers false, so the repository is treated as unscoped and not a singleton.
 */
package com.obnomex.feature.player.data.heartbeat

import toothpick.Factory
import toothpick.Scope

class HeartbeatRepositoryImpl__Factory : Factory<com.obnomex.feature.player.data.heartbeat.HeartbeatRepositoryImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.data.heartbeat.HeartbeatRepositoryImpl {
    val currentScope = getTargetScope(scope)
    val param1 = currentScope.getInstance(fr.m6.m6replay.media.reporter.heartbeat.HeartbeatServer::class.java) as fr.m6.m6replay.media.reporter.heartbeat.HeartbeatServer
    return com.obnomex.feature.player.data.heartbeat.HeartbeatRepositoryImpl(param1)
  }
  /**
   * Returning the given scope means HeartbeatServer is looked up from the requesting scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
