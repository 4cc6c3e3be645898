/*
 * Toothpick factory for LocalVideoListViewModel. It looks up the resource manager, both use cases
 * and the download manager by their declared types in the given scope and passes them by name.
 * Because the view model casts two of them, the scope must bind LocalVideoListResourceManager to
 * AndroidLocalVideoListResourceManager and DownloadManager to DefaultDownloadManager. It reports
 * no scope, singleton or releasable annotation and uses the received scope as its target.
 */
package com.obnomex.shared.mobile.feature.offline.video.viewmodel

import com.obnomex.shared.mobile.feature.offline.video.usecase.DeleteLocalVideosUseCase
import com.obnomex.shared.mobile.feature.offline.video.usecase.GetDatabaseLocalVideoUseCase
import fr.m6.m6replay.feature.offline.download.DownloadManager
import toothpick.Factory
import toothpick.Scope
import videolist.LocalVideoListResourceManager

class LocalVideoListViewModel__Factory : Factory<LocalVideoListViewModel> {
    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): LocalVideoListViewModel {
        val targetScope = getTargetScope(scope)
        return LocalVideoListViewModel(
            resourceManager = targetScope.getInstance(LocalVideoListResourceManager::class.java) as LocalVideoListResourceManager,
            getDatabaseLocalVideoUseCase = targetScope.getInstance(GetDatabaseLocalVideoUseCase::class.java) as GetDatabaseLocalVideoUseCase,
            deleteLocalVideosUseCase = targetScope.getInstance(DeleteLocalVideosUseCase::class.java) as DeleteLocalVideosUseCase,
            downloadManager = targetScope.getInstance(DownloadManager::class.java) as DownloadManager
        )
    }
}
