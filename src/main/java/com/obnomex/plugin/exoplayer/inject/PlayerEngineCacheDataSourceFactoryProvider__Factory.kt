/*
 * Creates PlayerEngineCacheDataSourceFactoryProvider for Toothpick, taking the Context and the
 * named HTTP data source factory from the requesting scope. Every flag method returns false, so
 * each request constructs a new provider. Because that provider builds its SimpleCache in its
 * constructor, each request also opens a new cache over the same directory.
 */
package com.obnomex.plugin.exoplayer.inject

import androidx.media3.datasource.HttpDataSource
import android.content.Context
import toothpick.Factory
import toothpick.Scope

class PlayerEngineCacheDataSourceFactoryProvider__Factory : Factory<PlayerEngineCacheDataSourceFactoryProvider> {
    override fun createInstance(scope: Scope): PlayerEngineCacheDataSourceFactoryProvider {
        val scope = getTargetScope(scope)
        // The HttpDataSource.Factory instance is looked up under the qualifier annotation's fully qualified name,
        // which must match the name used when PlayerEngineHttpDataSourceFactory is bound.
        return PlayerEngineCacheDataSourceFactoryProvider(scope.getInstance(Context::class.java),
                                                          scope.getInstance(HttpDataSource.Factory::class.java,
                                                                            "com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory"))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * The lookups in createInstance run in the scope passed in, because this method returns that
     * scope unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
