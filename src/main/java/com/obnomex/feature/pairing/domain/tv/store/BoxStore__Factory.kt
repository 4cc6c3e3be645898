/*
 * Toothpick factory for BoxStore with no annotations reported, so it builds a store in whichever
 * scope asks, and separate lookups do not share one instance unless a binding elsewhere caches it.
 */
package com.obnomex.feature.pairing.domain.tv.store

import toothpick.Factory
import toothpick.Scope

class BoxStore__Factory : Factory<BoxStore> {

    override fun createInstance(scope: Scope): BoxStore {
        return BoxStore()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
