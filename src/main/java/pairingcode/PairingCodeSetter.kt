package pairingcode

/**
 * Keeps a pairing code until it is read.
 */
interface PairingCodeSetter {
    fun setPairingCode(pairingCode: String?)
}
