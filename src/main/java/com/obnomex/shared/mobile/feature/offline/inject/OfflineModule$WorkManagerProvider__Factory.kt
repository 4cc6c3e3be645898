/*
 * Toothpick factory that resolves Context from the given scope and returns a new WorkManager
 * provider each time createInstance runs.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `OfflineModule$WorkManagerProvider__Factory` : Factory<`OfflineModule$WorkManagerProvider`> {
    override fun getTargetScope(scope: Scope) : Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope) : `OfflineModule$WorkManagerProvider` {
        val targetScope = getTargetScope(scope)
        return `OfflineModule$WorkManagerProvider`(
            targetScope.getInstance(android.content.Context::class.java)
        )
    }

    /**
     * All annotation flags are false, so Toothpick caches nothing here, while
     * WorkManager.getInstance itself returns the process-wide instance.
     */
    override fun hasSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false
}
