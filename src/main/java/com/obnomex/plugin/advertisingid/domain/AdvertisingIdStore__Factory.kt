/*
 * Toothpick factory that builds a new AdvertisingIdStore on each request with no dependencies.
 * Every annotation check returns false, so no singleton or scope binding applies, and each stored
 * state lives only in its own instance.
 */
package com.obnomex.plugin.advertisingid.domain

import toothpick.Factory
import toothpick.Scope

internal class AdvertisingIdStore__Factory : Factory<AdvertisingIdStore> {
    override fun createInstance(scope: Scope): AdvertisingIdStore {
        return AdvertisingIdStore()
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
