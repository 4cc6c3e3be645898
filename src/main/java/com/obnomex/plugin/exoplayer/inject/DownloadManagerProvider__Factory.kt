/*
 * Creates a DownloadManagerProvider for Toothpick, pulling its four dependencies from the
 * requesting scope, with the HTTP data source factory fetched as a named binding. All flag methods
 * return false, so nothing marks the provider as scoped or singleton and each request gets a new
 * one. Each DownloadManager that a provider's get() returns also comes with its own new six-thread
 * pool.
 */
package com.obnomex.plugin.exoplayer.inject

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DownloadManagerProvider__Factory : Factory<DownloadManagerProvider> {
    override fun createInstance(scope: Scope): DownloadManagerProvider {
        val scope = getTargetScope(scope)
        // Arguments follow the constructor order: cache, context, database provider, then HTTP
        // factory. The HttpDataSource.Factory lookup uses the qualifier annotation's full class name, so renaming or
        // moving that annotation breaks resolution.
        return DownloadManagerProvider(scope.getInstance(Cache::class.java),
                                       scope.getInstance(Context::class.java),
                                       scope.getInstance(DatabaseProvider::class.java) as DatabaseProvider,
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
     * Returning the argument unchanged makes createInstance resolve Cache, Context and
     * DatabaseProvider in the scope it was given, not in a parent scope.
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
