package landing

/**
 * Implemented by AndroidLandingResourceProvider. Its callers call no member of it.
 */
interface LandingResourceProvider
