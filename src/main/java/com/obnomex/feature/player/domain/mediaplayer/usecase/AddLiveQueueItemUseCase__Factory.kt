/*
 * Builds AddLiveQueueItemUseCase objects for Toothpick. createInstance takes the scope from
 * getTargetScope, resolves the six constructor dependencies from it by class, casts each one, and
 * passes them to the constructor. Every annotation query returns false, so the injector gets no
 * scope, singleton or releasable hints for this type.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.feature.player.domain.heartbeat.manager.LiveHeartbeatSessionManager
import com.obnomex.feature.player.domain.queue.item.LiveQueueItem
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

class AddLiveQueueItemUseCase__Factory : Factory<AddLiveQueueItemUseCase> {
  override fun createInstance(scope: Scope): AddLiveQueueItemUseCase {
    // Every lookup below uses this one scope.
    val targetScope = getTargetScope(scope)
    val playerConfig = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    val createAdHandlerUseCase = targetScope.getInstance(CreateAdHandlerUseCase::class.java) as CreateAdHandlerUseCase
    val createYouboraPluginUseCase = targetScope.getInstance(CreateYouboraPluginUseCase::class.java) as CreateYouboraPluginUseCase
    val liveQueueItemFactory = targetScope.getInstance(LiveQueueItem.Factory::class.java) as LiveQueueItem.Factory
    val liveHeartbeatSessionManager = targetScope.getInstance(LiveHeartbeatSessionManager::class.java) as LiveHeartbeatSessionManager
    val createMediaContentUseCase = targetScope.getInstance(CreateMediaContentUseCase::class.java) as CreateMediaContentUseCase
    // Arguments follow the constructor's parameter order. All six types differ, so a misordered
    // call does not compile.
    return AddLiveQueueItemUseCase(playerConfig, createAdHandlerUseCase, createYouboraPluginUseCase, liveQueueItemFactory, liveHeartbeatSessionManager, createMediaContentUseCase)
  }

  /**
   * The requesting scope is returned unchanged, so dependencies resolve from it rather than from a
   * named scope.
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
