/*
 * Toothpick factory that builds a new CreateMediaContentUseCase from the two use cases it depends
 * on, resolved from the given scope.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.feature.player.domain.asset.GetAssetContentUseCase
import toothpick.Factory
import toothpick.Scope

class CreateMediaContentUseCase__Factory : Factory<CreateMediaContentUseCase> {

    override fun createInstance(scope: Scope): CreateMediaContentUseCase {
        val module = getTargetScope(scope)
        return CreateMediaContentUseCase(
            module.getInstance(GetAssetContentUseCase::class.java),
            module.getInstance(AddErrorQueueItemUseCase::class.java)
        )
    }

    /**
     * These flags all return false and getTargetScope is the identity, so no scope, singleton or
     * releasable binding applies to this class.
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
