/*
 * Builds TouchSplashDescriptorPresenter for Toothpick by resolving the Cache bound under the
 * OfflineImageCache qualifier from the requested scope, which getTargetScope returns unchanged.
 * Every annotation flag is false, so the presenter is not tied to a scope and is not kept as a
 * singleton or releasable.
 */
package com.obnomex.feature.player.mobile.presentation.control

import toothpick.Factory
import toothpick.Scope

import app.cache.Cache2 as Cache

class TouchSplashDescriptorPresenter__Factory : Factory<TouchSplashDescriptorPresenter> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun createInstance(scope: Scope): TouchSplashDescriptorPresenter {
        val targetScope = getTargetScope(scope)
        // The qualifier is looked up by its full annotation class name, so this string must match
        // that class.
        val param1 = targetScope.getInstance(Cache::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache") as Cache
        return TouchSplashDescriptorPresenter(
                param1
        )
    }
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
