/*
 * Builds TouchSplashDescriptorPresenter for Toothpick: createInstance asks the target scope for
 * the qualified cache and passes it to the constructor. getTargetScope returns the scope it is
 * given, so the lookup uses the caller's scope.
 */
package fr.m6.m6replay.media.queue.item.model

import app.cache.Cache2 as Cache
import toothpick.Factory
import toothpick.Scope

class TouchSplashDescriptorPresenter__Factory : Factory<TouchSplashDescriptorPresenter> {
    override fun createInstance(scope: Scope): TouchSplashDescriptorPresenter {
        // The name argument selects the binding qualified by OfflineImageCache rather than an
        // unqualified Cache.
        val cache = (getTargetScope(scope).getInstance(Cache::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache") as Cache)
        return TouchSplashDescriptorPresenter(cache)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every annotation flag returns false, so Toothpick treats the presenter as unscoped and
     * builds a new instance on each request.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
