package splash

/**
 * Implemented by DefaultRootSplashNodeFactory. Its callers call no member of it.
 */
interface RootSplashNodeFactory
