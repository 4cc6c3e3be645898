/*
 * Builds DestinationRequestQueueItem.Factory for the toothpick injector. createInstance takes the
 * given scope as the target, fetches a NavigationRequestLauncher from it, casts it and hands it to
 * the constructor. All annotation flags return false, so no singleton, releasable or scope
 * handling is declared, and each call creates a separate Factory.
 */
package com.obnomex.feature.player.domain.queue.item

import fr.m6.m6replay.deeplink.NavigationRequestLauncher

import toothpick.Factory
import toothpick.Scope

class `DestinationRequestQueueItem$Factory__Factory` : Factory<DestinationRequestQueueItem.Factory> {
    override fun createInstance(scope: Scope): DestinationRequestQueueItem.Factory {
        val navigationRequestLauncher =
            getTargetScope(scope).getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher
        return DestinationRequestQueueItem.Factory(navigationRequestLauncher)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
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
}
