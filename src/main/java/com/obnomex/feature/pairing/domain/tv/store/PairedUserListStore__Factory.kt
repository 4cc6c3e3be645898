/*
 * Toothpick factory that makes a new PairedUserListStore in the requesting scope; no singleton or
 * scope annotations are reported, so the stored list is only shared by holders of the same
 * instance.
 */
package com.obnomex.feature.pairing.domain.tv.store

import toothpick.Factory
import toothpick.Scope

class PairedUserListStore__Factory : Factory<PairedUserListStore> {

    override fun createInstance(scope: Scope): PairedUserListStore {
        return PairedUserListStore()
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
