/*
 * Toothpick factory for PermanentCacheInterceptor: createInstance gets a PermanentCacheRepository
 * from the target scope and hands it to the constructor.
 */
package com.obnomex.shared.common.feature.permanentcache.interceptor

import toothpick.Factory
import toothpick.Scope

class PermanentCacheInterceptor__Factory : Factory<com.obnomex.shared.common.feature.permanentcache.interceptor.PermanentCacheInterceptor> {
    override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.permanentcache.interceptor.PermanentCacheInterceptor {
        val targetScope = getTargetScope(scope)
        // The repository is looked up in the same scope passed to createInstance, because
        // getTargetScope returns that scope unchanged.
        val param1 = targetScope.getInstance(com.obnomex.shared.common.feature.permanentcache.repository.PermanentCacheRepository::class.java) as com.obnomex.shared.common.feature.permanentcache.repository.PermanentCacheRepository
        return com.obnomex.shared.common.feature.permanentcache.interceptor.PermanentCacheInterceptor(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags return false, so no scope, singleton or releasable annotation is reported for
     * the interceptor class.
     */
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
