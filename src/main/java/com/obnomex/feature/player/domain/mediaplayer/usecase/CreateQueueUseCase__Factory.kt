/*
 * Toothpick factory that builds CreateQueueUseCase. It resolves each of the use case's four
 * constructor dependencies from the given scope and passes them in constructor order. Every
 * annotation flag returns false, so nothing marks the instance as singleton, releasable or scoped.
 * The target scope is the scope passed in.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.feature.player.domain.queue.item.ErrorQueueItem
import network.ConnectivityChecker
import toothpick.Factory
import toothpick.Scope
import usecase.FillLocalMediaItemQueueUseCase

/**
 * Factory for [CreateQueueUseCase].
 */
class CreateQueueUseCase__Factory : Factory<CreateQueueUseCase> {
    override fun createInstance(scope: Scope): CreateQueueUseCase {
        // Resolution happens in the scope returned by getTargetScope, which is the caller's own
        // scope.
        val targetScope = getTargetScope(scope)

        val fillLayoutMediaItemQueueUseCase =
            targetScope.getInstance(FillLayoutMediaItemQueueUseCase::class.java) as FillLayoutMediaItemQueueUseCase
        val fillLocalMediaItemQueueUseCase =
            targetScope.getInstance(FillLocalMediaItemQueueUseCase::class.java) as FillLocalMediaItemQueueUseCase
        val connectivityChecker = targetScope.getInstance(ConnectivityChecker::class.java) as ConnectivityChecker
        val errorQueueItemFactory =
            targetScope.getInstance(ErrorQueueItem.Factory::class.java) as ErrorQueueItem.Factory

        // Arguments must follow the constructor order: layout filler, local filler, connectivity
        // checker, then error item factory.
        return CreateQueueUseCase(
            fillLayoutMediaItemQueueUseCase,
            fillLocalMediaItemQueueUseCase,
            connectivityChecker,
            errorQueueItemFactory
        )
    }

    /**
     * Returns the scope unchanged, so lookups are not redirected to any other scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * This flag and the ones below all return false, matching the absence of scope or lifetime
     * annotations on CreateQueueUseCase.
     */
    override fun hasReleasableAnnotation(): Boolean {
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

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
