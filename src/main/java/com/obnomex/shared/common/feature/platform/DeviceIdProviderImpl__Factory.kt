/*
 * Builds DeviceIdProviderImpl for Toothpick by resolving its three dependencies from the scope
 * passed in and handing them to the constructor in declaration order. All annotation queries
 * return false, and getTargetScope returns its argument unchanged.
 */
package com.obnomex.shared.common.feature.platform

import toothpick.Factory
import toothpick.Scope

class DeviceIdProviderImpl__Factory() : Factory<DeviceIdProviderImpl> {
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

    override fun createInstance(scope: Scope): DeviceIdProviderImpl {
        val targetScope = getTargetScope(scope)
        // advertising.AdvertisingIdReader is the type the provider imports under the alias
        // AdvertisingIdSupplier, so this lookup fills its first parameter.
        val param1 = targetScope.getInstance(advertising.AdvertisingIdReader::class.java) as advertising.AdvertisingIdReader
        val param2 = targetScope.getInstance(com.obnomex.plugin.installationid.domain.InstallationIdSupplier::class.java) as com.obnomex.plugin.installationid.domain.InstallationIdSupplier
        val param3 = targetScope.getInstance(config.Config::class.java) as config.Config
        return DeviceIdProviderImpl(param1 , param2 , param3 )
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
