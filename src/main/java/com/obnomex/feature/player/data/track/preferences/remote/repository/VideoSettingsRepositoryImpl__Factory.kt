/*
 * Builds VideoSettingsRepositoryImpl for Toothpick by fetching its two constructor arguments from
 * the scope it is handed. createInstance constructs a new repository on every call. Every
 * annotation flag returns false, so the binding is declared neither singleton, scoped nor
 * releasable.
 */
package com.obnomex.feature.player.data.track.preferences.remote.repository

import com.obnomex.feature.player.data.track.preferences.remote.api.VideoSettingsServer
import com.obnomex.utils.coroutines.DispatcherProvider
import toothpick.Factory
import toothpick.Scope

class VideoSettingsRepositoryImpl__Factory : Factory<VideoSettingsRepositoryImpl> {
    override fun createInstance(scope: Scope): VideoSettingsRepositoryImpl {
        // The target scope is the caller's scope unchanged, so both lookups run against it.
        val targetScope = getTargetScope(scope)
        val parentScope = targetScope
        // The lookups follow the constructor's parameter order: server first, then dispatcher
        // provider.
        val param1 = parentScope.getInstance(VideoSettingsServer::class.java) as VideoSettingsServer
        val param2 = parentScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider
        return VideoSettingsRepositoryImpl(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false
}
