package splash

/**
 * Implemented by DefaultAnimationSplashReadyManager. Its callers call no member of it.
 */
interface AnimationSplashReadyProvider
