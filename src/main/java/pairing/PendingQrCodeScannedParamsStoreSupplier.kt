package pairing

import kotlinx.coroutines.flow.StateFlow

/**
 * Read side of the pending QR-code params store; null means nothing is pending.
 */
interface PendingQrCodeScannedParamsStoreSupplier {
    val pendingParams: StateFlow<QrCodeScannedParams?>
}
