package landing

/**
 * Implemented by LandingConfigImpl. Its callers call no member of it.
 */
interface LandingConfig
