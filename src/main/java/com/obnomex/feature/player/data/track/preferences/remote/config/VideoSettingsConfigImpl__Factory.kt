/*
 * Toothpick factory that builds VideoSettingsConfigImpl from the Config found in the requesting
 * scope.
 */
package com.obnomex.feature.player.data.track.preferences.remote.config

import config.Config
import toothpick.Factory
import toothpick.Scope

class VideoSettingsConfigImpl__Factory : Factory<VideoSettingsConfigImpl> {
    override fun createInstance(scope: Scope): VideoSettingsConfigImpl {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(Config::class.java)
        return VideoSettingsConfigImpl(param1)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags are false because the class carries no scope, singleton or releasable
     * annotation, so its instances are not tied to any scope.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
