/*
 * Toothpick factory that builds LocalDrmSessionManagerFactory, imported from
 * fr.m6.m6replay.media.drm, with its no-argument constructor, so createInstance reads nothing from
 * the scope. getTargetScope returns the given scope, and every annotation flag is false, so
 * Toothpick keeps no singleton or scoped instance.
 */
package com.obnomex.plugin.exoplayer.drm

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.media.drm.LocalDrmSessionManagerFactory

class LocalDrmSessionManagerFactory__Factory : Factory<LocalDrmSessionManagerFactory> {
    override fun createInstance(scope: Scope): LocalDrmSessionManagerFactory {
        return LocalDrmSessionManagerFactory()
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
