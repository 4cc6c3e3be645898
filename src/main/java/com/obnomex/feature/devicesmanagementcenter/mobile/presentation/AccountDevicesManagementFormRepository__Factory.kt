/*
 * Builds AccountDevicesManagementFormRepository for Toothpick from the requesting scope. Because
 * no scope or singleton flag is set, it creates a new instance every time.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import pairingform.PairingTokenSubmissionFormFactory
import toothpick.Factory
import toothpick.Scope

class AccountDevicesManagementFormRepository__Factory : Factory<com.obnomex.feature.devicesmanagementcenter.mobile.presentation.AccountDevicesManagementFormRepository> {
    override fun createInstance(scope: Scope): com.obnomex.feature.devicesmanagementcenter.mobile.presentation.AccountDevicesManagementFormRepository {
        // The form factory and the pending pairing code store are resolved in this order and
        // passed by position to match the constructor. Reordering the constructor parameters needs
        // the same change here.
        val pairingTokenSubmissionFormFactory = getTargetScope(scope).getInstance(pairingform.PairingTokenSubmissionFormFactory::class.java)
        val pendingPairingCodeStore = getTargetScope(scope).getInstance(pairingcode.PendingPairingCodeStoreSupplier::class.java)
        return com.obnomex.feature.devicesmanagementcenter.mobile.presentation.AccountDevicesManagementFormRepository(pairingTokenSubmissionFormFactory, pendingPairingCodeStore)
    }

    /**
     * Lookups start in the scope passed in, so a child scope's bindings take precedence over its
     * parents'.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
