package pairing

/**
 * Write side of the pending QR-code params store; null clears it.
 */
interface PendingQrCodeScannedParamsStoreConsumer {
    fun setPendingQrCodeScannedParams(params: QrCodeScannedParams?)
}
