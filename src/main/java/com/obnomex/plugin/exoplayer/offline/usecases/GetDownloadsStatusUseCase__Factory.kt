/*
 * Creates GetDownloadsStatusUseCase for Toothpick by resolving its two use-case dependencies from
 * the requesting scope and passing them to the constructor in parameter order.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import toothpick.Factory
import toothpick.Scope

public class GetDownloadsStatusUseCase__Factory : Factory<GetDownloadsStatusUseCase> {
    override fun createInstance(scope: Scope): GetDownloadsStatusUseCase {
        val targetScope = getTargetScope(scope)
        val downloadsUseCase = targetScope.getInstance(GetDownloadsUseCase::class.java)
        val downloadStatusUseCase = targetScope.getInstance(GetDownloadStatusUseCase::class.java)
        return GetDownloadsStatusUseCase(downloadsUseCase, downloadStatusUseCase)
    }

    /**
     * Returning the scope unchanged means dependencies resolve from whichever scope asks, and the
     * false flags below declare no singleton, scoped or releasable instance.
     */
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
