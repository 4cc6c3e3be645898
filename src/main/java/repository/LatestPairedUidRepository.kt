package repository

/**
 * Implemented by GetLatestPairingUidUseCase, UpdateLatestPairingUidUseCase. Its callers call no member of it.
 */
interface LatestPairedUidRepository
