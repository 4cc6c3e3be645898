package jwt

/**
 * Holds the JWT; taken by DefaultGetOrFetchJwtUseCase. Its callers call no member of it.
 */
interface JwtRepository
