/*
 * Lets Toothpick construct GetDownloadsUseCase: createInstance asks the requesting scope for the
 * DownloadManager binding and hands it to the constructor. The target scope is that same
 * requesting scope, and every annotation flag returns false, so the factory declares neither
 * scoping nor singleton or releasable behaviour.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import androidx.media3.exoplayer.offline.DownloadManager
import toothpick.Factory
import toothpick.Scope

public class GetDownloadsUseCase__Factory : Factory<GetDownloadsUseCase> {
    override fun createInstance(scope: Scope): GetDownloadsUseCase {
        val targetScope = getTargetScope(scope)
        val downloadManager = targetScope.getInstance(DownloadManager::class.java)
        return GetDownloadsUseCase(downloadManager)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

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
