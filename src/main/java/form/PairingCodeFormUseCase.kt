package form

/**
 * Implemented by MobileSubmitPairingCodeFormUseCase. Its callers call no member of it.
 */
interface PairingCodeFormUseCase
