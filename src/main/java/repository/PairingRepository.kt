package repository

/**
 * The TV pairing repository that GetPairingStatusUseCase, GetPairingTokenUseCase, GetUserDetailsUseCase and UnlinkBoxUseCase take. Its callers call no member of it.
 */
interface PairingRepository
