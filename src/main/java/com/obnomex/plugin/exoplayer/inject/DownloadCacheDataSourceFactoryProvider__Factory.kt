package com.obnomex.plugin.exoplayer.inject

import s5.a_2
import toothpick.Factory
import toothpick.Scope

class DownloadCacheDataSourceFactoryProvider__Factory : Factory<DownloadCacheDataSourceFactoryProvider> {
    override fun createInstance(scope: Scope): DownloadCacheDataSourceFactoryProvider {
        val scope = getTargetScope(scope)
        // The a_2 dependency is looked up without a qualifier name, unlike the t_2 lookups in
        // other factories, so any unnamed a_2 binding in the scope is used.
        return DownloadCacheDataSourceFactoryProvider(scope.getInstance(a_2::class.java))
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
