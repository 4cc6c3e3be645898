/*
 * Toothpick factory for RevokeDeviceConfirmationFormFactoryImpl. It resolves the resource provider
 * and the tagging plan from the scope it is given and returns a new form factory each time. The
 * false flags report that the class has no scope, singleton or releasable annotation.
 */
package com.obnomex.feature.devicesmanagementcenter.data.factory

import toothpick.Factory
import toothpick.Scope
import revokedevice.RevokeDeviceConfirmationResourceProvider
import devices.DevicesManagementCenterTaggingPlan

class RevokeDeviceConfirmationFormFactoryImpl__Factory : Factory<RevokeDeviceConfirmationFormFactoryImpl> {
    override fun createInstance(scope: Scope): RevokeDeviceConfirmationFormFactoryImpl {
        val targetScope = getTargetScope(scope)
        // These lookups go by interface types, so the scope must bind
        // RevokeDeviceConfirmationResourceProvider and DevicesManagementCenterTaggingPlan to
        // concrete classes.
        val param1 = targetScope.getInstance(RevokeDeviceConfirmationResourceProvider::class.java)
        val param2 = targetScope.getInstance(DevicesManagementCenterTaggingPlan::class.java)
        return RevokeDeviceConfirmationFormFactoryImpl(param1, param2)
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
