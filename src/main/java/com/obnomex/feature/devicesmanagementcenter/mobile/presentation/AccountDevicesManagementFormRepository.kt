/*
 * Supplies form state for the account devices management form: each subscription builds a pairing
 * token submission form prefilled with the pending pairing code.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import pairingform.PairingTokenSubmissionFormFactory
import pairingcode.PendingPairingCodeStoreSupplier

import app.consent2.FormRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class AccountDevicesManagementFormRepository @Inject constructor(
    private val pairingTokenSubmissionFormFactory: PairingTokenSubmissionFormFactory,
    private val pendingPairingCodeStore: PendingPairingCodeStoreSupplier,
) : FormRepository {
    /**
     * The layoutTarget argument is ignored.
     */
    override fun createFormState(layoutTarget: Any) = buildFormState()

    /**
     * fromCallable delays reading the store until subscription, so each subscriber gets the
     * pending code current at that moment.
     */
    private fun buildFormState() = Single.fromCallable {
        pairingTokenSubmissionFormFactory.builder(null).pairingCode(pendingPairingCodeStore.get()).build()
    }
}
