package pairingform

/**
 * Implemented by DefaultPairingTokenSubmissionFormFactory. Its callers call no member of it.
 */
interface PairingTokenSubmissionFormFactory
