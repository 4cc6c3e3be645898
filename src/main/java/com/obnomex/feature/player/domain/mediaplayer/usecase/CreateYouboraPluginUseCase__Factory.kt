/*
 * Toothpick factory that builds CreateYouboraPluginUseCase from the one YouboraPluginFactory it
 * resolves in the given scope. The target scope is the caller's scope, and every annotation flag
 * is false, so the instance is not marked as singleton, releasable or scoped.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.feature.player.domain.youbora.YouboraPluginFactory

import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [CreateYouboraPluginUseCase].
 */
class CreateYouboraPluginUseCase__Factory : Factory<CreateYouboraPluginUseCase> {
    override fun createInstance(scope: Scope): CreateYouboraPluginUseCase {
        val targetScope = getTargetScope(scope)

        val youboraPluginFactory =
            targetScope.getInstance(YouboraPluginFactory::class.java) as YouboraPluginFactory

        // The single resolved dependency is passed straight to the constructor.
        return CreateYouboraPluginUseCase(youboraPluginFactory)
    }

    /**
     * The scope is returned unchanged, so the factory is looked up where the request was made.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every flag here returns false, matching the unannotated use case.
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
