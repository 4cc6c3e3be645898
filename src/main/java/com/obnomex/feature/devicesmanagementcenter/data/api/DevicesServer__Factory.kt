/*
 * Toothpick factory that builds DevicesServer from its scope. It looks up the DevicesApi and two
 * qualified String values. Construction happens in the scope it is given, and each call yields a
 * new server. The flags report that DevicesServer has no scope, singleton or releasable
 * annotation.
 */
package com.obnomex.feature.devicesmanagementcenter.data.api

import toothpick.Factory
import toothpick.Scope

class DevicesServer__Factory : Factory<DevicesServer> {
    override fun createInstance(scope: Scope): DevicesServer {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(DevicesApi::class.java)
        // Both values are plain Strings, so only the qualifier name tells platform code from
        // customer name.
        val param2 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode")
        val param3 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName")
        // The argument order must match the constructor (api, platform code, customer name).
        // Swapping param2 and param3 would still compile, yet it would send each value in the
        // other's place.
        return DevicesServer(param1, param2, param3)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
