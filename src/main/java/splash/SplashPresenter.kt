package splash

/**
 * Implemented by DefaultSplashPresenter. Its callers call no member of it.
 */
interface SplashPresenter
