package com.obnomex.component.account.domain.pairing

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import pairing.PendingQrCodeScannedParamsReader
import pairing.PendingQrCodeScannedParamsWriter

@Singleton
class PendingQrCodeScannedParamsStore @Inject constructor() : PendingQrCodeScannedParamsWriter,
    PendingQrCodeScannedParamsReader {

    /**
     * Null means no pending params; outside code gets only the read-only view below.
     */
    private val pendingParamsState = MutableStateFlow<QrCodeScannedParams?>(null)
    override val pendingParams: StateFlow<QrCodeScannedParams?> = pendingParamsState
}
