/*
 * Builds TouchSkipControlViewHandler for Toothpick by resolving its one
 * ReplayControlResourceManager dependency from the given scope. Every annotation flag is false, so
 * the class carries no scope, singleton or releasable marking.
 */
package com.obnomex.feature.player.mobile.presentation.control.replay

import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager
import toothpick.Factory
import toothpick.Scope

class TouchSkipControlViewHandler__Factory : Factory<com.obnomex.feature.player.mobile.presentation.control.replay.TouchSkipControlViewHandler> {
    override fun createInstance(scope: Scope): com.obnomex.feature.player.mobile.presentation.control.replay.TouchSkipControlViewHandler {
        val targetScope = getTargetScope(scope)
        // Any ReplayControlResourceManager binding satisfies this lookup, but the handler's show
        // methods later cast it to AndroidReplayControlResourceManager.
        val param1 = targetScope.getInstance(ReplayControlResourceManager::class.java) as ReplayControlResourceManager
        return TouchSkipControlViewHandler(param1)
    }

    /**
     * The scope is used as given, so the lookup starts from the caller's scope.
     */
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
