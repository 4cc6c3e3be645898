package pairingcode

/**
 * Hands out the pairing code waiting to be entered (from a pairing link), or null when none is.
 */
interface PendingPairingCodeStoreSupplier {
    fun get(): String?
}
