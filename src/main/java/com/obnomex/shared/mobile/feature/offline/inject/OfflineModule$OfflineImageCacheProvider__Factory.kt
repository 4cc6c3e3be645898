/*
 * Toothpick factory that creates a new offline image cache provider from the Context in the
 * requesting scope.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `OfflineModule$OfflineImageCacheProvider__Factory` : Factory<`OfflineModule$OfflineImageCacheProvider`> {
    override fun getTargetScope(scope: Scope) : Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope) : `OfflineModule$OfflineImageCacheProvider` {
        val targetScope = getTargetScope(scope)
        return `OfflineModule$OfflineImageCacheProvider`(
            targetScope.getInstance(android.content.Context::class.java)
        )
    }

    /**
     * These flags and both provides-flags are false, so Toothpick keeps no singleton provider. The
     * cache memoized inside one provider is therefore not shared with separately created
     * providers.
     */
    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false
}
