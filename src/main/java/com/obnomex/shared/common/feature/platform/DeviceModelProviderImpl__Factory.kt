/*
 * Toothpick factory for DeviceModelProviderImpl. The class has no dependencies, so createInstance
 * ignores the scope and calls the no-argument constructor. Every annotation query returns false,
 * and getTargetScope passes the scope through.
 */
package com.obnomex.shared.common.feature.platform

import toothpick.Factory
import toothpick.Scope

class DeviceModelProviderImpl__Factory() : Factory<DeviceModelProviderImpl> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun createInstance(scope: Scope): DeviceModelProviderImpl {
        // Each call builds a fresh instance.
        return DeviceModelProviderImpl()
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
