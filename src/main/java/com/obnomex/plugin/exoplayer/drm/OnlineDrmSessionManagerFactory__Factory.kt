/*
 * Toothpick factory for OnlineDrmSessionManagerFactory. createInstance resolves PlayerConfig and
 * then WidevineDrmTodayMediaDrmCallback from the given scope and passes them in constructor order.
 * Because getTargetScope returns the scope unchanged, both lookups go to the caller's scope. With
 * every annotation flag false, nothing is cached as a singleton or bound to a scope.
 */
package com.obnomex.plugin.exoplayer.drm

import com.obnomex.feature.player.domain.config.PlayerConfig

import toothpick.Factory
import toothpick.Scope

class OnlineDrmSessionManagerFactory__Factory : Factory<OnlineDrmSessionManagerFactory> {
    override fun createInstance(scope: Scope): OnlineDrmSessionManagerFactory {
        val targetScope = getTargetScope(scope)
        val playerConfig = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
        val mediaDrmCallback = targetScope.getInstance(WidevineDrmTodayMediaDrmCallback::class.java) as WidevineDrmTodayMediaDrmCallback
        return OnlineDrmSessionManagerFactory(playerConfig, mediaDrmCallback)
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
