/*
 * Toothpick factory that builds LocalTrackPreferencesRepositoryImpl by pulling a Context and a
 * PlayerConfig from the scope it is given and passing them to the constructor in that order.
 */
package com.obnomex.feature.player.data.track.preferences.local.repository

import android.content.Context
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

class LocalTrackPreferencesRepositoryImpl__Factory : Factory<LocalTrackPreferencesRepositoryImpl> {
    override fun createInstance(scope: Scope): LocalTrackPreferencesRepositoryImpl {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(Context::class.java)
        val param2 = targetScope.getInstance(PlayerConfig::class.java)
        return LocalTrackPreferencesRepositoryImpl(param1, param2)
    }

    /**
     * Returning the incoming scope unchanged means dependencies resolve from whichever scope asks,
     * since the class carries no scope annotation to pin it elsewhere.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
