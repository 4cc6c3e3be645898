/*
 * Builds GetDownloadUseCase instances for the Toothpick injector by resolving a DownloadManager
 * from the requesting scope and passing it to the constructor. Every annotation query answers
 * false and the target scope is the caller's own, so no scope binding or singleton reuse is
 * declared.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import androidx.media3.exoplayer.offline.DownloadManager
import toothpick.Factory
import toothpick.Scope

public class GetDownloadUseCase__Factory : Factory<GetDownloadUseCase> {
    override fun createInstance(scope: Scope): GetDownloadUseCase {
        val targetScope = getTargetScope(scope)
        val downloadManager = targetScope.getInstance(DownloadManager::class.java)
        return GetDownloadUseCase(downloadManager)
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
