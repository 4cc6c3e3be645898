/*
 * Toothpick factory for the offline image OkHttp provider, resolving its UserAgentInterceptor from
 * whatever scope is passed in.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import com.obnomex.utils.network.useragent.UserAgentInterceptor
import toothpick.Factory
import toothpick.Scope

class `OfflineModule$OfflineImageOkHttpClientProvider__Factory` : Factory<`OfflineModule$OfflineImageOkHttpClientProvider`> {
    override fun getTargetScope(scope: Scope) : Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    /**
     * getTargetScope returns its argument, so the interceptor comes from the caller's scope. Every
     * call yields a new provider, and because all annotation flags are false, Toothpick caches
     * neither the provider nor the clients it builds.
     */
    override fun createInstance(scope: Scope) : `OfflineModule$OfflineImageOkHttpClientProvider` {
        val targetScope = getTargetScope(scope)
        return `OfflineModule$OfflineImageOkHttpClientProvider`(
            targetScope.getInstance(com.obnomex.utils.network.useragent.UserAgentInterceptor::class.java)
        )
    }

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false
}
