/*
 * Toothpick factory that builds AddReplayQueueItemUseCase by resolving each of its six constructor
 * dependencies from the given scope.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.feature.player.domain.heartbeat.manager.ReplayHeartbeatSessionManager
import com.obnomex.feature.player.domain.queue.item.ReplayQueueItem
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

class AddReplayQueueItemUseCase__Factory : Factory<AddReplayQueueItemUseCase> {

    override fun createInstance(scope: Scope): AddReplayQueueItemUseCase {
        val module = getTargetScope(scope)
        // Dependencies are looked up by class in the constructor's parameter order, and a new use
        // case is built on every call.
        return AddReplayQueueItemUseCase(
            module.getInstance(PlayerConfig::class.java),
            module.getInstance(CreateAdHandlerUseCase::class.java),
            module.getInstance(CreateYouboraPluginUseCase::class.java),
            module.getInstance(ReplayQueueItem.Factory::class.java),
            module.getInstance(ReplayHeartbeatSessionManager::class.java),
            module.getInstance(CreateMediaContentUseCase::class.java)
        )
    }

    /**
     * Every flag below returns false and getTargetScope returns the scope it is given, so
     * Toothpick gets no scope, singleton or releasable binding for this class.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
