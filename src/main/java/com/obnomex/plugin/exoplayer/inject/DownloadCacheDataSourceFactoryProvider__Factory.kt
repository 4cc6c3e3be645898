package com.obnomex.plugin.exoplayer.inject

import androidx.media3.datasource.cache.Cache
import toothpick.Factory
import toothpick.Scope

class DownloadCacheDataSourceFactoryProvider__Factory : Factory<DownloadCacheDataSourceFactoryProvider> {
    override fun createInstance(scope: Scope): DownloadCacheDataSourceFactoryProvider {
        val scope = getTargetScope(scope)
        // The Cache dependency is looked up without a qualifier name, unlike the HttpDataSource.Factory lookups in
        // other factories, so any unnamed Cache binding in the scope is used.
        return DownloadCacheDataSourceFactoryProvider(scope.getInstance(Cache::class.java))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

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
