/*
 * Toothpick factory for CreateAdHandlerUseCase that looks up the two ad handler factories by name.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import player.breaks.BreakSourceFactory as AdHandlerFactory
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.queue.item.QueueItem
import toothpick.Factory
import toothpick.Scope

class CreateAdHandlerUseCase__Factory : Factory<CreateAdHandlerUseCase> {

    /**
     * The names are the fully qualified names of the qualifier annotations and must match those on
     * the constructor parameters. getInstance with a raw class gives an untyped result, hence the
     * unchecked casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): CreateAdHandlerUseCase {
        val module = getTargetScope(scope)
        return CreateAdHandlerUseCase(
            module.getInstance(PlayerConfig::class.java),
            module.getInstance(AdHandlerFactory::class.java, "com.obnomex.feature.player.domain.ad.PrimaryAdHandlerFactory") as AdHandlerFactory<QueueItem>,
            module.getInstance(AdHandlerFactory::class.java, "com.obnomex.feature.player.domain.ad.SecondaryAdHandlerFactory") as AdHandlerFactory<QueueItem>
        )
    }

    /**
     * All flags are false and the scope passed in is used as is, so no scope or singleton binding
     * is declared.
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
