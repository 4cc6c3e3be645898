/*
 * Toothpick factory that creates DeleteLocalVideosUseCase by fetching a DownloadManager from the
 * given scope. Every annotation check returns false, and the target scope is the scope passed in,
 * so the lookup happens directly there.
 */
package com.obnomex.shared.mobile.feature.offline.video.usecase

import fr.m6.m6replay.feature.offline.download.DownloadManager
import toothpick.Factory
import toothpick.Scope

class DeleteLocalVideosUseCase__Factory : Factory<DeleteLocalVideosUseCase> {

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope) = DeleteLocalVideosUseCase(
            downloadManager = getTargetScope(scope).getInstance(DownloadManager::class.java) as DownloadManager
    )
}
