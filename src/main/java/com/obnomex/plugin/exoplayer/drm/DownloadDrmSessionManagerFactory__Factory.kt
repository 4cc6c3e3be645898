/*
 * Toothpick factory for DownloadDrmSessionManagerFactory. createInstance resolves the callback
 * from the given scope and passes it to the constructor. The callback type is the one imported
 * from fr.m6.m6replay.media.drm, matching the constructor's parameter. getTargetScope returns the
 * scope unchanged, and with every annotation flag false the result is neither cached as a
 * singleton nor tied to a scope.
 */
package com.obnomex.plugin.exoplayer.drm

import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import toothpick.Factory
import toothpick.Scope

class DownloadDrmSessionManagerFactory__Factory : Factory<DownloadDrmSessionManagerFactory> {
    override fun createInstance(scope: Scope): DownloadDrmSessionManagerFactory {
        val targetScope = getTargetScope(scope)
        val mediaDrmCallback = targetScope.getInstance(WidevineDrmTodayMediaDrmCallback::class.java) as WidevineDrmTodayMediaDrmCallback
        return DownloadDrmSessionManagerFactory(mediaDrmCallback)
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
