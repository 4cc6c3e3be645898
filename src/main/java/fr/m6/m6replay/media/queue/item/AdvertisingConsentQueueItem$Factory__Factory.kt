/*
 * Makes a new AdvertisingConsentQueueItem.Factory on each createInstance call, with the
 * NavigationRequestLauncher found in the scope that asks for it. Every annotation flag is false,
 * so Toothpick ties the result to no scope and keeps no single instance.
 */
package fr.m6.m6replay.media.queue.item

import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for AdvertisingConsentQueueItem.Factory, resolving its launcher from the given
 * scope.
 */
class `AdvertisingConsentQueueItem$Factory__Factory` : Factory<AdvertisingConsentQueueItem.Factory> {

    override fun createInstance(scope: Scope): AdvertisingConsentQueueItem.Factory {
        return AdvertisingConsentQueueItem.Factory(
            getTargetScope(scope).getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher
        )
    }

    /**
     * The scope is passed through unchanged, so the launcher is looked up where the request comes
     * from.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
