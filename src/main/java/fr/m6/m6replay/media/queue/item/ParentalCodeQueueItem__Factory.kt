/*
 * Creates ParentalCodeQueueItem for Toothpick by fetching Config and CheckParentalCodeUseCase from
 * the given scope and passing them to the constructor. All annotation queries answer false and the
 * caller's scope is used as-is, so each request yields a fresh item.
 */
package fr.m6.m6replay.media.queue.item

import config.Config
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import toothpick.Factory
import toothpick.Scope

class ParentalCodeQueueItem__Factory() : Factory<ParentalCodeQueueItem> {
    override fun createInstance(scope: Scope): ParentalCodeQueueItem {
        val targetScope = getTargetScope(scope)
        // Both dependencies are cast to non-null types, matching the non-null constructor
        // parameters.
        val param1 = targetScope.getInstance(Config::class.java) as Config
        val param2 = targetScope.getInstance(CheckParentalCodeUseCase::class.java) as CheckParentalCodeUseCase
        return ParentalCodeQueueItem(param1, param2)
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
