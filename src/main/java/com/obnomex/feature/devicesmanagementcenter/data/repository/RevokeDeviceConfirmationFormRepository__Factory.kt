/*
 * Toothpick factory for RevokeDeviceConfirmationFormRepository. It resolves a
 * RevokeDeviceConfirmationFormFactory from the given scope, which is also its target scope, and
 * passes it to the constructor.
 */
package com.obnomex.feature.devicesmanagementcenter.data.repository

import com.obnomex.feature.devicesmanagementcenter.data.factory.RevokeDeviceConfirmationFormFactory
import toothpick.Factory
import toothpick.Scope

class RevokeDeviceConfirmationFormRepository__Factory : Factory<RevokeDeviceConfirmationFormRepository> {
    override fun createInstance(scope: Scope): RevokeDeviceConfirmationFormRepository = RevokeDeviceConfirmationFormRepository(getTargetScope(scope).getInstance(RevokeDeviceConfirmationFormFactory::class.java) as RevokeDeviceConfirmationFormFactory)
    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * Every flag is false, so no singleton, scope or releasable behaviour is declared, and each
     * createInstance call makes a new repository.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false

}
