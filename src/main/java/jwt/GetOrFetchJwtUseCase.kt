package jwt

/**
 * Gets the JWT, fetching it when none is held; implemented by DefaultGetOrFetchJwtUseCase. Its callers call no member of it.
 */
interface GetOrFetchJwtUseCase
