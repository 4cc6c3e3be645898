/*
 * Builds a LocalQueueItem.Factory for Toothpick by fetching its four dependencies from the given
 * scope and passing them to the constructor in order. Every annotation query answers false and the
 * target scope is the caller's own scope, so each request creates a new factory there.
 */
package fr.m6.m6replay.media.queue.item

import config.Config
import app.config.sources.RemoteConfig
import download.DownloadManager2
import app.pictureinpicture.LocalController
import toothpick.Factory
import toothpick.Scope

class `LocalQueueItem$Factory__Factory`() : Factory<LocalQueueItem.Factory> {
    override fun createInstance(scope: Scope): LocalQueueItem.Factory {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(RemoteConfig::class.java) as RemoteConfig
        val param2 = targetScope.getInstance(Config::class.java) as Config
        val param3 = targetScope.getInstance(DownloadManager2::class.java) as DownloadManager2
        // No cast here, so a missing or null controller can pass through to the constructor's
        // nullable parameter.
        val param4 = targetScope.getInstance(LocalController::class.java)
        return LocalQueueItem.Factory(param1, param2, param3, param4)
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
