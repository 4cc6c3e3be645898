/*
 * Holds the latest scanned QR code parameters in one StateFlow. The same singleton serves as both
 * supplier and consumer: one side writes through the setter, and the other observes pendingParams.
 */
package com.obnomex.component.account.domain.pairing

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import pairing.PendingQrCodeScannedParamsStoreConsumer
import pairing.PendingQrCodeScannedParamsStoreSupplier
import pairing.QrCodeScannedParams

@Singleton
class PendingQrCodeScannedParamsStore @Inject constructor() : PendingQrCodeScannedParamsStoreConsumer,
    PendingQrCodeScannedParamsStoreSupplier {

    private val pendingParamsState = MutableStateFlow<QrCodeScannedParams?>(null)
    /**
     * Read-only view of the mutable flow, so consumers can observe but not write.
     */
    override val pendingParams: StateFlow<QrCodeScannedParams?> = pendingParamsState

    /**
     * Null clears the pending value. Equal values in a row do not re-emit, since StateFlow
     * conflates them.
     */
    override fun setPendingQrCodeScannedParams(params: QrCodeScannedParams?) {
        pendingParamsState.value = params
    }
}
