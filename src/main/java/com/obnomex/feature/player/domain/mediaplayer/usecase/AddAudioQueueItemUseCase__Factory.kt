/*
 * Builds AddAudioQueueItemUseCase objects for Toothpick. createInstance first takes the scope from
 * getTargetScope, asks it for each of the five constructor dependencies by class, casts each one,
 * and passes them to the constructor. Every has…Annotation method returns false, so the injector
 * gets no scope, singleton or releasable hints for this type.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.feature.player.domain.heartbeat.manager.ReplayHeartbeatSessionManager
import com.obnomex.feature.player.domain.queue.item.AudioQueueItem
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

class AddAudioQueueItemUseCase__Factory : Factory<AddAudioQueueItemUseCase> {
  override fun createInstance(scope: Scope): AddAudioQueueItemUseCase {
    // All five lookups go through this scope, so they all resolve from the same place.
    val targetScope = getTargetScope(scope)
    val playerConfig = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    val audioQueueItemFactory = targetScope.getInstance(AudioQueueItem.Factory::class.java) as AudioQueueItem.Factory
    val replayHeartbeatSessionManager = targetScope.getInstance(ReplayHeartbeatSessionManager::class.java) as ReplayHeartbeatSessionManager
    val createYouboraPluginUseCase = targetScope.getInstance(CreateYouboraPluginUseCase::class.java) as CreateYouboraPluginUseCase
    val createMediaContentUseCase = targetScope.getInstance(CreateMediaContentUseCase::class.java) as CreateMediaContentUseCase
    // Arguments are passed by position and must follow the constructor's parameter order. Because
    // all five types differ, a swapped pair fails to compile.
    return AddAudioQueueItemUseCase(playerConfig, audioQueueItemFactory, replayHeartbeatSessionManager, createYouboraPluginUseCase, createMediaContentUseCase)
  }

  /**
   * Returns the requesting scope unchanged rather than a named one. Lookups therefore depend on
   * what that scope and its parents can provide.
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
