/*
 * Toothpick factory that builds ImageOkHttpClientProvider by resolving UserAgentInterceptor from
 * the scope it is given. Every annotation flag reports false, so the provider is not a singleton,
 * not releasable and not bound to a scope.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import com.obnomex.utils.network.useragent.UserAgentInterceptor
import toothpick.Factory
import toothpick.Scope

class ImageOkHttpClientProvider__Factory : Factory<ImageOkHttpClientProvider> {
    override fun getTargetScope(scope: Scope) : Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    /**
     * Creates a new provider on each call, using the caller's scope unchanged.
     */
    override fun createInstance(scope: Scope) : ImageOkHttpClientProvider {
        val targetScope = getTargetScope(scope)
        return ImageOkHttpClientProvider(
            targetScope.getInstance(com.obnomex.utils.network.useragent.UserAgentInterceptor::class.java)
        )
    }

    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false
}
