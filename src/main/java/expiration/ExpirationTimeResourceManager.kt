package expiration

/**
 * Implemented by AndroidExpirationTimeResourceManager. Its callers call no member of it.
 */
interface ExpirationTimeResourceManager
