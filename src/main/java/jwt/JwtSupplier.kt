package jwt

/**
 * Supplies the JWT to GetLocalJwtUseCase and GetAppsflyerConfigUseCase. Its callers call no member of it.
 */
interface JwtSupplier
