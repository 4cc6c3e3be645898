/*
 * Toothpick factory for the download API provider. createInstance resolves Context and then
 * DownloadDatabaseTaggingPlan from the given scope, in constructor order, and returns a new
 * provider.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `OfflineModule$DownloadApiProvider__Factory` : Factory<`OfflineModule$DownloadApiProvider`> {
    override fun getTargetScope(scope: Scope) : Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope) : `OfflineModule$DownloadApiProvider` {
        val targetScope = getTargetScope(scope)
        return `OfflineModule$DownloadApiProvider`(
            targetScope.getInstance(android.content.Context::class.java),
            targetScope.getInstance(cn.DownloadDatabaseTaggingPlan::class.java)
        )
    }

    /**
     * These three flags and both provides-flags are false, so Toothpick caches neither the
     * provider nor its result and ties neither to a particular scope.
     */
    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false
}
