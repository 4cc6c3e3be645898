/*
 * Toothpick factory that resolves the HTTP data source factory, PlayerConfig and
 * GetUpfrontTokenUseCase from the given scope, in constructor order, and builds
 * WidevineDrmTodayMediaDrmCallback from them. getTargetScope returns that scope unchanged. With
 * every annotation flag false, Toothpick treats the callback as neither singleton nor scoped.
 */
package com.obnomex.plugin.exoplayer.drm

import androidx.media3.datasource.HttpDataSource

import com.obnomex.feature.player.domain.drm.usecase.GetUpfrontTokenUseCase

import com.obnomex.feature.player.domain.config.PlayerConfig

import toothpick.Factory
import toothpick.Scope

class WidevineDrmTodayMediaDrmCallback__Factory : Factory<WidevineDrmTodayMediaDrmCallback> {
    override fun createInstance(scope: Scope): WidevineDrmTodayMediaDrmCallback {
        val targetScope = getTargetScope(scope)
        // The data source factory is looked up under the qualifier annotation's full name, so a
        // binding must exist under that name; an unnamed HttpDataSource.Factory binding would not
        // match.
        val dataSourceFactory = targetScope.getInstance(
            HttpDataSource.Factory::class.java,
            "com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory"
        ) as HttpDataSource.Factory
        val playerConfig = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
        val getUpfrontTokenUseCase = targetScope.getInstance(GetUpfrontTokenUseCase::class.java) as GetUpfrontTokenUseCase
        return WidevineDrmTodayMediaDrmCallback(dataSourceFactory, playerConfig, getUpfrontTokenUseCase)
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
