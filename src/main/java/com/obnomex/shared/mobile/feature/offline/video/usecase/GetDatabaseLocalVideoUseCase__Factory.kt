/*
 * Toothpick factory for GetDatabaseLocalVideoUseCase that resolves the StorageDao class, aliased
 * as DownloadApi, from the given scope. It reports no scope, singleton or releasable annotation
 * and uses the scope it receives as the target.
 */
package com.obnomex.shared.mobile.feature.offline.video.usecase

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class GetDatabaseLocalVideoUseCase__Factory : Factory<GetDatabaseLocalVideoUseCase> {

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope) = GetDatabaseLocalVideoUseCase(
            downloadApi = getTargetScope(scope).getInstance(DownloadApi::class.java) as DownloadApi,
    )
}
