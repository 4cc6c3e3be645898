/*
 * Toothpick factory that builds a fresh InstallationIdStore on each request with no dependencies.
 * Every annotation check returns false, so the store is not kept as a singleton, and a stored id
 * lives only in that instance.
 */
package com.obnomex.plugin.installationid.domain

import toothpick.Factory
import toothpick.Scope

internal class InstallationIdStore__Factory : Factory<InstallationIdStore> {
    override fun createInstance(scope: Scope): InstallationIdStore {
        return InstallationIdStore()
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
