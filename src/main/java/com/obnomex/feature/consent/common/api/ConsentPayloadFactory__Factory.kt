/*
 * Toothpick factory that creates ConsentPayloadFactory with no dependencies and resolves it in the
 * scope it is given.
 */
package com.obnomex.feature.consent.common.api

import toothpick.Factory
import toothpick.Scope

class ConsentPayloadFactory__Factory : Factory<ConsentPayloadFactory> {
    override fun createInstance(scope: Scope): ConsentPayloadFactory {
        return ConsentPayloadFactory()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * It reports no releasable, singleton or scope annotation, so Toothpick does not cache a
     * shared instance.
     */
    override fun hasReleasableAnnotation(): Boolean {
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

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
