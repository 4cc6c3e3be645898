/*
 * Toothpick factory that resolves the storage DAO from the requesting scope and hands it to
 * GetOfflineVideoTitleUseCaseImpl; all annotation flags are false, declaring the class unscoped
 * and not a singleton.
 */
package com.obnomex.feature.offline.domain.mobile

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GetOfflineVideoTitleUseCaseImpl__Factory : Factory<GetOfflineVideoTitleUseCaseImpl> {
    override fun createInstance(scope: Scope): GetOfflineVideoTitleUseCaseImpl {
        val parentScope = getTargetScope(scope)
        return GetOfflineVideoTitleUseCaseImpl(
            parentScope.getInstance(DownloadApi::class.java) as DownloadApi
        )
    }

    /**
     * The requesting scope is used as is, not its root.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
