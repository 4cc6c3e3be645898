/*
 * Toothpick factory for PairedUserStore with no annotations reported, so each lookup without a
 * caching binding gets a new store seeded with Disconnected(null).
 */
package com.obnomex.feature.pairing.domain.tv.store

import toothpick.Factory
import toothpick.Scope

class PairedUserStore__Factory : Factory<PairedUserStore> {

    override fun createInstance(scope: Scope): PairedUserStore {
        return PairedUserStore()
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
