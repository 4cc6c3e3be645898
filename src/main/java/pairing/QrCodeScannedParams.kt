package pairing

/**
 * Params that a scanned QR code (or its deep link) leaves behind until the screen that uses them
 * takes them from the pending store.
 */
sealed class QrCodeScannedParams

/**
 * An offer deep link: the offer code, with the product and campaign it came with.
 */
data class PendingOfferParams(
    val pendingOfferCode: String,
    val pendingPspCode: String?,
    val pendingVariantId: String?,
) : QrCodeScannedParams()

/**
 * A pairing deep link: the pairing code, with the layout and service it came with.
 */
data class PendingPairingParams(
    val code: String,
    val layoutId: String?,
    val serviceCode: String?,
) : QrCodeScannedParams()
