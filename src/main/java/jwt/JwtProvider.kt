package jwt

/**
 * Provides the JWT; implemented by JwtStore beside JwtSupplier. Its callers call no member of it.
 */
interface JwtProvider
