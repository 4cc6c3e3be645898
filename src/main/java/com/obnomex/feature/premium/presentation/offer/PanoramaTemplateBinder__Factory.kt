/*
 * Toothpick factory that builds PanoramaTemplateBinder with its no-argument constructor, ignoring
 * the scope, so createInstance returns a new binder on every call. It reports no scope, singleton
 * or releasable annotation.
 */
package com.obnomex.feature.premium.presentation.offer

import toothpick.Factory
import toothpick.Scope

class PanoramaTemplateBinder__Factory : Factory<PanoramaTemplateBinder> {
    override fun createInstance(scope: Scope): PanoramaTemplateBinder {
        return PanoramaTemplateBinder()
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

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
