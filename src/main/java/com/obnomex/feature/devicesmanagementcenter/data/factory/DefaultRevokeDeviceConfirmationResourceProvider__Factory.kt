/*
 * Toothpick factory for DefaultRevokeDeviceConfirmationResourceProvider. It takes the Context from
 * the scope it is given and returns a new provider on each call. The false flags report that the
 * class has no scope, singleton or releasable annotation.
 */
package com.obnomex.feature.devicesmanagementcenter.data.factory

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultRevokeDeviceConfirmationResourceProvider__Factory : Factory<DefaultRevokeDeviceConfirmationResourceProvider> {
    override fun createInstance(scope: Scope): DefaultRevokeDeviceConfirmationResourceProvider {
        val targetScope = getTargetScope(scope)
        // The provider reads every string through this Context, so the scope must have a Context
        // bound.
        val param1 = targetScope.getInstance(Context::class.java)
        return DefaultRevokeDeviceConfirmationResourceProvider(param1)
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
