/*
 * Toothpick factory that builds DefaultSubmitRevokeDeviceFormUseCase, resolving a
 * DevicesRepository and a DevicesManagementCenterTaggingPlan from one target scope, the scope
 * passed in.
 */
package com.obnomex.feature.devicesmanagementcenter.domain.usecase

import devices.DevicesManagementCenterTaggingPlan
import com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
import toothpick.Factory
import toothpick.Scope

class DefaultSubmitRevokeDeviceFormUseCase__Factory : Factory<DefaultSubmitRevokeDeviceFormUseCase> {
    override fun createInstance(scope: Scope): DefaultSubmitRevokeDeviceFormUseCase {
        // The target scope is computed once and reused for both lookups.
        val targetScope = getTargetScope(scope)
        return DefaultSubmitRevokeDeviceFormUseCase(targetScope.getInstance(DevicesRepository::class.java) as DevicesRepository, targetScope.getInstance(DevicesManagementCenterTaggingPlan::class.java) as DevicesManagementCenterTaggingPlan)
    }
    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * With all annotation flags false, the use case is declared neither singleton, scoped nor
     * releasable, so every createInstance call returns a new one.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false

}
